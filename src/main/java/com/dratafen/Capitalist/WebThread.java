/*
 * Background HTTP POST. run writes the parameter string as EUC-KR bytes to the URL and reads the
 * EUC-KR reply line by line. It hands the outcome to the Handler given at construction as one
 * Message: what SUCCESS with the body text, or what EXCEPTION with the exception's toString.
 * Callers construct it and call start, and as a Thread each instance runs one request.
 */
package com.dratafen.Capitalist;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

class WebThread extends Thread {
    private String mUrl;
    private String mParam;
    public Handler mHandler;

    WebThread(Handler DspHandler, String strUrl, String strParam) {
        mUrl = strUrl;
        mParam = strParam;
        this.mHandler = DspHandler;
    }

    @Override
    public void run() {
        HttpURLConnection httpCon = null;

        Global.Log("WebThread Running!!");

        try {
            URL url = new URL(mUrl);
            httpCon = (HttpURLConnection) url.openConnection();

            // mParam is written unchanged, with no encoding or content-type header added here.
            httpCon.setRequestMethod("POST");
            httpCon.setDoInput(true);    // 서버에서 읽기 모드 지정
            httpCon.setDoOutput(true);   // 서버로 쓰기 모드 지정
            // Only the connect phase has a 10-second limit; no read timeout is set here.
            httpCon.setConnectTimeout(10000);

            // 웹서버에 전송할 데이터 쓰기
            OutputStream os = httpCon.getOutputStream();
            // Closing the writer and stream finishes the request body before the response is read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "EUC-KR"));
            writer.write(mParam);
            writer.flush();
            writer.close();
            os.close();

            // 실제 웹서버 접속하기(연결된 HTTP 링크를 연다)
            httpCon.connect();

            // 웹서버의 응답결과를 처리한다.
            BufferedReader Response = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "EUC-KR"));
            StringBuilder buffer = new StringBuilder();
            String line;
            // readLine drops line terminators, so a reply "a\nb" reaches the handler as "ab".
            while ((line = Response.readLine()) != null){
                buffer.append(line);
            }

            Message sendMsg = new Message();
            sendMsg.what = Global.SUCCESS;
            sendMsg.arg1 = 0;
            sendMsg.obj = buffer.toString();
            mHandler.sendMessage(sendMsg);
        } catch(Exception e) {
            e.printStackTrace();
            Message ErrMsg = new Message();
            ErrMsg.what = Global.EXCEPTION;
            ErrMsg.obj = e.toString();
            mHandler.sendMessage(ErrMsg);
        } finally {
            // If new URL or openConnection failed, httpCon is still null and OnStop is skipped.
            if (httpCon != null) {
                httpCon.disconnect();
                OnStop();
            }
        }
    }

    /**
     * Sets this thread's interrupt flag and logs it; run never checks that flag.
     */
    public void OnStop() {
        interrupt();
        Global.Log("WebThread Kill!!");
    }
}
