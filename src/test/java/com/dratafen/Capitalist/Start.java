package com.dratafen.Capitalist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubs.SockServer;
import stubs.WebServer;

/**
 * The start command (mvn test -Dtest=Start -Dcode=...): Robolectric is the Android host here, and
 * this does the host's part. It starts the web and terminal stand-ins of stubs/, points Global's
 * settings at them, launches MainActivity, answers its scan intent as the capture screen does when
 * the camera reads the code, and prints what the web view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer web = WebServer.start(0);
        ServerSocket terminal = SockServer.start(0);
        Global.WEBURL = "http://127.0.0.1:" + web.getAddress().getPort() + "/";
        Global.SOCKPORT = terminal.getLocalPort();

        MainActivity main = launch();
        answerScan(main, System.getProperty("code"));
        for (String strShown : answers(main, 2, 10)) {
            System.out.println("web view shows: " + strShown);
        }
        System.out.println("dialog showing: " + (main.mDlgProgress != null && main.mDlgProgress.isShowing()));
    }

    /** Launches MainActivity and waits until its socket thread has tried the terminal. */
    static MainActivity launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (main.mSockThread.isAlive() && main.mSockThread.mSocket == null) {
            Thread.sleep(10);
        }
        return main;
    }

    /** Answers the scan intent: the code read by the camera, or a cancelled scan for null. */
    static void answerScan(MainActivity main, String strCode) {
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        if (strCode == null) {
            shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        } else {
            BarcodeResult read = new BarcodeResult(new Result(strCode, null, null, BarcodeFormat.QR_CODE), null);
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, CaptureManager.resultIntent(read, null));
        }
    }

    /** Runs the main looper until the web view has shown intCount answers or intSeconds passed. */
    static List<String> answers(MainActivity main, int intCount, int intSeconds) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long lnEnd = System.currentTimeMillis() + intSeconds * 1000L;
        while (shown.size() < intCount && System.currentTimeMillis() < lnEnd) {
            if (looper.isIdle()) {
                Thread.sleep(20);
                continue;
            }
            looper.runOneTask();
            ShadowWebView.LoadDataWithBaseURL last = shadowOf(main.mWebView).getLastLoadDataWithBaseURL();
            if (last != null && (shown.isEmpty() || !last.data.equals(shown.get(shown.size() - 1)))) {
                shown.add(last.data);
            }
        }
        return shown;
    }
}
