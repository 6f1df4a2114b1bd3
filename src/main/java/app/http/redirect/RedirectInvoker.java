package app.http.redirect;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BrowserCompatSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedirectInvoker extends Thread {
    public static final Logger LOG = LoggerFactory.getLogger(RedirectInvoker.class);
    public final String url;

    public RedirectInvoker(String url) {
        super("XCG invoker");
        this.url = url;
    }

    public static void launch(String url) {
        new RedirectInvoker(url).start();
    }

    @Override
    public void run() {
        try {
            follow();
        } catch (Exception e) {
            LOG.error("Error invoking XCG", e);
        }
    }

    /**
     * Requests the URL and follows up to 50 redirects by hand, carrying cookies between hops.
     */
    @SneakyThrows
    public final void follow() {
        CookieStore basicCookieStore = new BasicCookieStore();
        BrowserCompatSpec browserCompatSpec = new BrowserCompatSpec();
        URL target = new URL(this.url);
        for (int attempt = 0; attempt < 50; attempt++) {
            LOG.debug("Connecting: {}", target);
            int port = target.getPort();
            CookieOrigin cookieOrigin = new CookieOrigin(target.getHost(), port == -1 ? 80 : port, target.getFile(), false);
            HttpGet httpGet = new HttpGet(target.toURI());
            httpGet.addHeader("Connection", "Close");
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : basicCookieStore.getCookies()) {
                if (browserCompatSpec.match(cookie, cookieOrigin)) {
                    matching.add(cookie);
                }
            }
            if (!matching.isEmpty()) {
                for (Header header : browserCompatSpec.formatCookies(matching)) {
                    LOG.debug("Added cookie header: '{}'", header);
                    httpGet.addHeader(header);
                }
            }
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            defaultHttpClient.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
            try {
                HttpResponse response = defaultHttpClient.execute(httpGet);
                int statusCode = response.getStatusLine().getStatusCode();
                Header[] headers = response.getHeaders("Set-Cookie");
                for (Header setCookie : headers) {
                    for (Cookie parsed : browserCompatSpec.parse(setCookie, cookieOrigin)) {
                        browserCompatSpec.validate(parsed, cookieOrigin);
                        basicCookieStore.addCookie(parsed);
                    }
                }
                if (statusCode == 301 || statusCode == 302 || statusCode == 307) {
                    target = new URL(response.getFirstHeader("Location").getValue());
                } else {
                    return;
                }
            } finally {
                defaultHttpClient.getConnectionManager().shutdown();
            }
        }
        throw new IOException("Cycle redirection detected: " + this.url);
    }
}
