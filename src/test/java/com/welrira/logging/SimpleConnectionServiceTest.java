package com.welrira.logging;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A remote log line, as RemoteLogger hands it to the service, is posted to the log endpoint. */
@RunWith(RobolectricTestRunner.class)
public class SimpleConnectionServiceTest {

    @Test
    public void logLineIsPostedWithItsFields() throws Exception {
        StringBuilder posted = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/remote_log/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            posted.append(body.toString("UTF-8"));
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            Robolectric.buildService(SimpleConnectionService.class).create().get().onHandleIntent(new Intent()
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/remote_log/")
                    .putExtra("msg", "[SYS][gps lost]")
                    .putExtra("id", "token-1"));
        } finally {
            server.stop(0);
        }

        String body = posted.toString();
        assertTrue(body, body.contains("msg=[SYS][gps lost]&"));
        assertTrue(body, body.contains("id=token-1&"));
        assertTrue(body, !body.contains("url="));
    }
}
