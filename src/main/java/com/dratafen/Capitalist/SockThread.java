package com.dratafen.Capitalist;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

class SockThread extends Thread {

    private int mSERVER_Port;
    private String mSRVER_IP;

    private InputStream mInStream;
    public Socket mSocket;

    public Handler mHandler;

    SockThread(Handler DspHandler, String SRVER_IP , int PORT)
    {
        mSRVER_IP = SRVER_IP;
        mSERVER_Port = PORT;
        this.mHandler = DspHandler;
    }

    @Override
    public void run() {
        try {
            byte[] buffer = new byte[1024];
            mSocket = null;

            mSocket = new Socket(mSRVER_IP, mSERVER_Port);
            mInStream = mSocket.getInputStream();

            if (mSocket.isConnected() && !mSocket.isClosed()) {
                Message sendMsg = new Message();
                sendMsg.what = Global.CONNECT;
                mHandler.sendMessage(sendMsg);
            }

            while ((mSocket.isConnected()) && (!mSocket.isClosed())) {
                int bytes;
                if((bytes = mInStream.read(buffer)) > 0) {
                    String strData = new String(buffer, 0, bytes, "KSC5601");
                    Global.Log("[SockThread RcvData]" + strData);
                    Message DspMsg = new Message();
                    DspMsg.what = Global.SUCCESS;
                    DspMsg.arg1 = 0;
                    DspMsg.obj  = strData;
                    mHandler.sendMessage(DspMsg);

                    try {
                        sleep(1000);
                    } catch(InterruptedException e) {
                        Global.Log("[SockThread ERR1]" + e);
                        e.printStackTrace();
                        mSocket.close();
                    }
                } else if (bytes < 0) {
                    break; // 서버가 연결을 닫았다
                }
            }
        } catch(Exception e) {
            Global.Log("[SockThread ERR2]" + mSocket);
            e.printStackTrace();
            Message ErrMsg = new Message();
            ErrMsg.what = Global.EXCEPTION;
            ErrMsg.obj = e.toString();
            mHandler.sendMessage(ErrMsg);
        } finally {
            OnStop();
        }
    }

    public void OnSendData(String strIn) {
        if(mSocket != null) {
            try {
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream(), "EUC_KR")));
                // STX + 데이터 + ETX + NUL
                String strData = "\u0002" + strIn + "\u0003\u0000";
                pw.println(strData);
                pw.flush();

                Global.Log("[SockThread OnSendData]" + strData);
            } catch (IOException e) {
                Global.Log("[SockThread ERR3]" + e);
                e.printStackTrace();
            }
        } else {
            Global.Log("[SockThread]mSocket Is Null");
        }
    }

    public void OnStop() {
        interrupt();
        // 소켓을 닫아야 읽기 대기가 풀린다
        try {
            if (mSocket != null) mSocket.close();
        } catch (IOException e) {
            Global.Log("[SockThread ERR4]" + e);
        }
    }
}
