/*
 * Stands in for the app's crash report and remote log endpoints (app.Endpoints.crashUrl and
 * remoteLogUrl), HTTP services that can't be had: a plain HTTP server on this machine's loopback
 * that takes what is posted to /client_crash_logger/ and /remote_log/, keeps each body under its
 * path, and answers "ok".
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportsServer implements AutoCloseable {

    public static final String CRASH_PATH = "/client_crash_logger/";
    public static final String LOG_PATH = "/remote_log/";

    public final HttpServer http;
    /** The crash reports posted, in order. */
    public final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());
    /** The log lines posted, in order. */
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public ReportsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(CRASH_PATH, exchange -> take(exchange, crashReports));
        http.createContext(LOG_PATH, exchange -> take(exchange, logs));
    }

    static void take(com.sun.net.httpserver.HttpExchange exchange, List<String> store) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        store.add(body.toString(StandardCharsets.UTF_8));
        byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public ReportsServer start() {
        http.start();
        return this;
    }

    /** The base address, e.g. "http://127.0.0.1:40123", that the paths go after. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
