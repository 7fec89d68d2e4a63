/*
 * Stand-in for the web server behind Global.WEBURL, which can't be had here. On a loopback port it
 * answers each POST with a short HTML page showing the text received, read and written in EUC-KR
 * as WebThread does. Runs on its own (java stubs/WebServer.java PORT) or in-process (start(0)).
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class WebServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String text = new String(exchange.getRequestBody().readAllBytes(), "EUC-KR");
            System.out.println("[WebServer] received: " + text);
            byte[] page = ("<html><body><p>" + text + "</p></body></html>").getBytes("EUC-KR");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=EUC-KR");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[WebServer] port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }
}
