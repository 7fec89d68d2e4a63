/*
 * Scans a barcode at launch and sends the code two ways: an HTTP post to Global.WEBURL by a
 * WebThread, and a write on the socket thread opened in onCreate. Both threads report to
 * DspHandler, which runs on the main thread, so the web view and the dialog are only touched
 * there. A SUCCESS message carries HTML for the web view, and SUCCESS or EXCEPTION closes the
 * dialog that a scan opened. mDlgProgress stays null until a scan returns a code, so each use
 * checks it first.
 */
package com.dratafen.Capitalist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class MainActivity extends Activity {

    WebView mWebView;
    DlgProgress mDlgProgress;
    SockThread mSockThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mWebView = findViewById(R.id.webview);

        // Started before the scan so the connection is made while the camera screen is up; a
        // refused connection arrives as EXCEPTION before any dialog exists.
        mSockThread = new SockThread(DspHandler, Global.SOCKIP, Global.SOCKPORT);
        mSockThread.start();

        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(AnyOritationCaptureActivity.class);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Null when the result isn't the scanner's, so other requests get the default handling.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        final String strCode = result.getContents();
        Global.Log("[MainActivity Scan]" + strCode);
        // A cancelled scan gives null contents: nothing is posted and mDlgProgress is left as it
        // was.
        if (strCode != null) {
            mDlgProgress = new DlgProgress(this, "잠시만 기다려 주세요.");
            mDlgProgress.show();
            new WebThread(DspHandler, Global.WEBURL, strCode).start();
            // 소켓 쓰기는 메인 스레드에서 할 수 없다
            new Thread(() -> mSockThread.OnSendData(strCode)).start();
        }
    }

    Handler DspHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Global.CONNECT:
                    Global.Log("[MainActivity] Connected");
                    break;
                case Global.SUCCESS:
                    if (mDlgProgress != null) {
                        mDlgProgress.dismiss();
                    }
                    mWebView.loadDataWithBaseURL(Global.WEBURL, (String) msg.obj, "text/html", "UTF-8", null);
                    break;
                case Global.EXCEPTION:
                    Global.Log("[MainActivity] " + msg.obj);
                    if (mDlgProgress != null) {
                        mDlgProgress.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // 소켓이 닫히며 오는 EXCEPTION이 떠난 창의 대화상자를 닫지 않게 먼저 닫는다
        if (mDlgProgress != null) {
            mDlgProgress.dismiss();
        }
        mSockThread.OnStop();
        super.onDestroy();
    }
}
