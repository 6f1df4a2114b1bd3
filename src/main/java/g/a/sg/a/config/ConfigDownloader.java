/*
 * Downloads a URL with a blocking HTTP GET and returns the body as UTF-8 text, or null if the body
 * is blank, does not start with "{", or an IOException occurs. Each call builds its own client and
 * shuts its connection manager down in finally, so calls share no connection state.
 */
package g.a.sg.a.config;

import app.util.FormatUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConfigDownloader {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ConfigDownloader.class);



    public String fetchJson(String url) {
        HttpGet configGet = new HttpGet(url);
        HttpClient client = new DefaultHttpClient();
        InputStream in = null;
        try {
            HttpResponse response = client.execute(configGet);
            in = response.getEntity().getContent();

            final byte[] tmp = new byte[1024];
            ByteArrayOutputStream configStr = new ByteArrayOutputStream();

            int len;
            // Copies in 1024-byte chunks until read returns no more bytes, so the whole body is
            // held in memory before decoding.
            while ((len = in.read(tmp)) > 0) {
                configStr.write(tmp, 0, len);
            }

            // собираем строку до закрытия потока
            String result = configStr.toString("UTF-8");

            // Only bodies whose first character is "{" pass, so a leading space or a JSON array
            // yields null.
            if (!FormatUtils.isNotBlank(result) || !result.startsWith("{")) {
                return null;
            }
            return result;

        } catch (IOException e) {
            LOG.error("", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            client.getConnectionManager().shutdown();
        }
    }
}
