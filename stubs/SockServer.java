/*
 * Stand-in for the terminal that SockThread talks to, which can't be had here. On a loopback port
 * it reads the frames SockThread sends (STX, text, ETX in EUC-KR; the NUL and line end after them
 * are skipped) and answers each with the text received, in KSC5601 as SockThread reads it. Runs
 * on its own (java stubs/SockServer.java PORT) or in-process (start(0)).
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SockServer {

    public static ServerSocket start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException e) {
                // closed
            }
        }).start();
        return server;
    }

    static void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream frame = null;
            int b;
            while ((b = in.read()) != -1) {
                if (b == 0x02) {
                    frame = new ByteArrayOutputStream();
                } else if (b == 0x03 && frame != null) {
                    String text = frame.toString("EUC-KR");
                    System.out.println("[SockServer] frame: " + text);
                    socket.getOutputStream().write(text.getBytes("KSC5601"));
                    frame = null;
                } else if (frame != null) {
                    frame.write(b);
                }
            }
        } catch (IOException e) {
            System.out.println("[SockServer] " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[SockServer] port " + start(Integer.parseInt(args[0])).getLocalPort());
    }
}
