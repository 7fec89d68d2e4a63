package com.dratafen.Capitalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

import stubs.SockServer;
import stubs.WebServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String CODE = "바코드-123";

    int mDeadPort;

    /** Neither stand-in runs unless a test starts it: WebThread and SockThread find no one there. */
    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            mDeadPort = free.getLocalPort();
        }
        Global.WEBURL = "http://127.0.0.1:" + mDeadPort + "/";
        Global.SOCKPORT = mDeadPort;
    }

    @Test
    public void scanOpensTheAnyOrientationCaptureScreen() throws Exception {
        Intent scan = shadowOf(Start.launch()).getNextStartedActivityForResult().intent;
        assertEquals(AnyOritationCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertFalse(scan.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, true));

        AnyOritationCaptureActivity capture = Robolectric.buildActivity(AnyOritationCaptureActivity.class, scan).setup().get();
        assertTrue(capture.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner) instanceof DecoratedBarcodeView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, capture.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                capture.getPackageManager().getActivityInfo(capture.getComponentName(), 0).screenOrientation);
    }

    @Test
    public void scannedCodeIsPostedAndTheAnswerShown() throws Exception {
        Global.WEBURL = "http://127.0.0.1:" + WebServer.start(0).getAddress().getPort() + "/";
        MainActivity main = Start.launch();
        Start.answerScan(main, CODE);
        assertTrue(main.mDlgProgress.isShowing());

        assertEquals(List.of("<html><body><p>" + CODE + "</p></body></html>"), Start.answers(main, 1, 10));
        assertFalse(main.mDlgProgress.isShowing());
    }

    @Test
    public void cancelledScanPostsNothing() throws Exception {
        Global.WEBURL = "http://127.0.0.1:" + WebServer.start(0).getAddress().getPort() + "/";
        MainActivity main = Start.launch();
        Start.answerScan(main, null);

        assertNull(main.mDlgProgress);
        assertEquals(List.of(), Start.answers(main, 1, 2));
    }

    @Test
    public void scannedCodeIsFramedToTheTerminal() throws Exception {
        Global.SOCKPORT = SockServer.start(0).getLocalPort();
        MainActivity main = Start.launch();
        assertNotNull(main.mSockThread.mSocket);
        Start.answerScan(main, CODE);

        assertEquals(List.of(CODE), Start.answers(main, 1, 10));
    }
}
