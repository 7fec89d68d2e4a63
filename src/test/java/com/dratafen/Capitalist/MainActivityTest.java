/*
 * Runs MainActivity end to end under Robolectric against the loopback servers in stubs: the scan
 * intent and capture screen, the web answer reaching the web view, the socket echo, failures, a
 * cancelled scan, and how the socket thread ends. Global's address fields are static, so setUp
 * points both at a dead port and each test makes live only the one it needs. Start.launch,
 * answerScan and answers drive the activity, feed it the scan result and step the main looper
 * until pages appear.
 */
package com.dratafen.Capitalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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
        // Port 0 picks a free port; closing the socket at once leaves the port free but unheard,
        // so connections to it are refused.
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
        // The default of true makes a false read prove the extra was set.
        assertFalse(scan.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, true));

        AnyOritationCaptureActivity capture = Robolectric.buildActivity(AnyOritationCaptureActivity.class, scan).setup().get();
        assertTrue(capture.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner) instanceof DecoratedBarcodeView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, capture.getRequestedOrientation());
        // Free rotation comes from the manifest's full-sensor setting, not from a request made at
        // run time.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                capture.getPackageManager().getActivityInfo(capture.getComponentName(), 0).screenOrientation);
    }

    @Test
    public void scannedCodeIsPostedAndTheAnswerShown() throws Exception {
        Global.WEBURL = "http://127.0.0.1:" + WebServer.start(0).getAddress().getPort() + "/";
        MainActivity main = Start.launch();
        Start.answerScan(main, CODE);
        assertTrue(main.mDlgProgress.isShowing());

        // The echoed page shows the code survived the EUC-KR round trip, and the dialog closes on
        // that SUCCESS.
        assertEquals(List.of("<html><body><p>" + CODE + "</p></body></html>"), Start.answers(main, 1, 10));
        assertFalse(main.mDlgProgress.isShowing());
    }

    @Test
    public void eachWebThreadPostsItsOwnCode() throws Exception {
        Global.WEBURL = "http://127.0.0.1:" + WebServer.start(0).getAddress().getPort() + "/";
        MainActivity main = Start.launch();
        WebThread first = new WebThread(main.DspHandler, Global.WEBURL, "가");
        WebThread second = new WebThread(main.DspHandler, Global.WEBURL, "나");
        first.start();
        // Joining first fixes the order of the two pages, so each page must carry its own thread's
        // code.
        first.join();
        second.start();

        assertEquals(List.of("<html><body><p>가</p></body></html>", "<html><body><p>나</p></body></html>"), Start.answers(main, 2, 10));
    }

    @Test
    public void failuresReachTheHandlerAndCloseTheDialog() throws Exception {
        MainActivity main = Start.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // The refused socket connect reports EXCEPTION at launch, before any scan, while
        // mDlgProgress is still null.
        assertTrue(ShadowLog.getLogsForTag("[H2ZToMsg]").stream().anyMatch(log -> log.msg.startsWith("[MainActivity] java.net.ConnectException")));
        Start.answerScan(main, CODE);

        // The web address is dead too, so no page comes within three seconds, and the failed post
        // closes the dialog.
        assertEquals(List.of(), Start.answers(main, 1, 3));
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

        // The web address is dead here, so the one page shown is the terminal's echo of the code.
        assertEquals(List.of(CODE), Start.answers(main, 1, 10));
    }

    @Test
    public void socketThreadEndsWhenTheTerminalHangsUpOrOnStop() throws Exception {
        ServerSocket hangUp = new ServerSocket(0);
        new Thread(() -> {
            try {
                // Accepting and closing at once makes the terminal hang up right after connecting.
                hangUp.accept().close();
            } catch (Exception e) {
                // test ends
            }
        }).start();
        Global.SOCKPORT = hangUp.getLocalPort();
        SockThread sock = Start.launch().mSockThread;
        sock.join(5000);
        assertFalse(sock.isAlive());
        // The hang-up ends the thread and closes its socket; below, OnStop ends it while the
        // terminal is still up.
        assertTrue(sock.mSocket.isClosed());

        Global.SOCKPORT = SockServer.start(0).getLocalPort();
        sock = Start.launch().mSockThread;
        sock.OnStop();
        sock.join(5000);
        assertFalse(sock.isAlive());
    }
}
