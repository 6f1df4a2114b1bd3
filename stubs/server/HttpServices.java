/*
 * Stands in for the app's HTTP services that can't be had (app.Endpoints): a plain HTTP server on
 * this machine's loopback. It takes what is posted to the crash report and remote log endpoints
 * (/client_crash_logger/, /remote_log/), keeps each body under its path and answers "ok"; and it
 * answers the widget's travel-time request (/trip_desc, two "coordinates=lon,lat" fields) with
 * the straight-line distance between the two points and the time it takes at
 * RequestHandler.ROUTE_SPEED_KMH.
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

public class HttpServices implements AutoCloseable {

    public static final String CRASH_PATH = "/client_crash_logger/";
    public static final String LOG_PATH = "/remote_log/";

    public final HttpServer http;
    /** The crash reports posted, in order. */
    public final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());
    /** The log lines posted, in order. */
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public HttpServices(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(CRASH_PATH, exchange -> take(exchange, crashReports));
        http.createContext(LOG_PATH, exchange -> take(exchange, logs));
        http.createContext("/trip_desc", HttpServices::travelTime);
    }

    static void travelTime(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        List<double[]> points = new ArrayList<>();
        for (String field : body.toString(StandardCharsets.UTF_8).split("&")) {
            String[] pair = java.net.URLDecoder.decode(field, StandardCharsets.UTF_8).split("=", 2);
            if (pair.length == 2 && pair[0].equals("coordinates")) {
                String[] lonLat = pair[1].split(",");
                points.add(new double[]{Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])});
            }
        }
        byte[] answer;
        int status;
        if (points.size() == 2) {
            double km = app.util.GeoMath.distance(points.get(0)[0], points.get(0)[1], points.get(1)[0], points.get(1)[1]);
            long minutes = Math.round(km / RequestHandler.ROUTE_SPEED_KMH * 60.0);
            answer = String.format(java.util.Locale.ROOT, "[{\"metadata\":{\"DURATION\":\"%d min\",\"TRIP_DESC\":\"%.1f km\"}}]",
                    minutes, km).getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        } else {
            answer = "two coordinates needed".getBytes(StandardCharsets.UTF_8);
            status = 400;
        }
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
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

    public HttpServices start() {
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
