/*
 * Implements Connection over HttpURLConnection. openOutput opens a new connection with the
 * timeouts and extra headers and returns a stream for the request body. checkResponse sends the
 * request and requires HTTP 200, and openInput returns the response body. openOutput must come
 * first, because the other two use the connection it stores.
 */
package app.net.transport;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpConnection implements Connection {

	public final URL url;
	public final int connectTimeout;
	public final int readTimeout;
	public volatile HttpURLConnection connection;
	public final Map<String, String> headers = new HashMap<String, String>();

	@Override
	public void close() {
		// Disconnecting runs on a new thread so the caller does not wait. The volatile field lets
		// that thread see the latest connection.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection c = connection;
				if (c != null) {
					try {
						c.disconnect();
					} catch (Exception ignore) {
					}
				}
			}
		}.start();
	}

	@Override
	public void checkResponse() throws IOException {
		// Flushing and then asking for the response code sends the request; any code other than
		// 200 becomes an IOException whose message is, for example, HTTP 404.
		connection.getOutputStream().flush();
		int rc = connection.getResponseCode();
		if (rc != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + rc);
		}
	}

	@Override
	public OutputStream openOutput() throws IOException {

		connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setDoOutput(true);
		for (String key : headers.keySet()) {
			connection.addRequestProperty(key, headers.get(key));
		}
		connection.addRequestProperty("Content-Type", "application/octet-stream");
		// Writes go straight to the connection stream rather than through FilterOutputStream's
		// byte-at-a-time default. flush on the returned stream does nothing; checkResponse flushes
		// the underlying stream itself.
		return new FilterOutputStream(connection.getOutputStream()) {
			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			@Override
			public void flush() {
			}
		};
	}

	@Override
	public InputStream openInput() throws IOException {
		return connection.getInputStream();
	}

	/**
	 * 
	 * @param url the address to connect to
	 * @param connectTimeout connect timeout, in milliseconds.
	 * @param readTimeout read timeout, in milliseconds.
	 * @throws MalformedURLException if the address is not a valid URL
	 */
	public HttpConnection(String url, int connectTimeout, int readTimeout) throws MalformedURLException {

		this.url = new URL(url);
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;

		// Sets the JVM-wide default CookieHandler on each construction, replacing any handler
		// installed before.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}
}
