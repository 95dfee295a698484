// Stand-in for the web server that holds the splash's settings file: serves the files of one
// folder on 127.0.0.1 (404 for any other path) and points the app's settings URL, the system
// property xmlstructure.url, at that folder's xmlstructure.xml.
package com.raltarix.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class SettingsServer {
    /** The sample settings file's folder. */
    public static final File SAMPLE = new File("stubs/host");

    public static HttpServer start(final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dir, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("xmlstructure.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/xmlstructure.xml");
        return server;
    }
}
