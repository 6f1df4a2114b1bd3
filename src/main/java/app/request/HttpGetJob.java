/*
 * Sends a single HTTP GET to a fixed URL and discards the response; an IOException is logged
 * rather than thrown, and the result is null in every case.
 */
package app.request;

import java.io.IOException;

import app.network.session.Session;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class HttpGetJob extends app.request.NetworkTask<Object> {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(HttpGetJob.class);

    public final String url;

    public HttpGetJob(String url) {
        this.url = url;
    }

    @Override
    public Object process(Session session) {
        try {
            HttpGet httpGet = new HttpGet(url);
            // Redirects are followed by the client instead of being returned as 3xx responses.
            HttpParams httpParameters = new BasicHttpParams().setParameter(ClientPNames.HANDLE_REDIRECTS, true);
            httpGet.setParams(httpParameters);

            // A new client is made on each call, and its connection manager is shut down in
            // finally, so connections close even when execute throws.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                httpclient.execute(httpGet);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        } catch (IOException e) {
            // Swallowed here, so the caller gets null whether or not the request succeeded.
            logger.error("Error executing HTTP request", e);
        }
        return null;
    }
}
