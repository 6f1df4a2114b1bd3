package app.net.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Connection {

	/**
	 * Closes the transport.
	 */
	public void close();

	/**
	 * HTTP: flushes pending output and verifies that the response code is OK.
	 */
	public void checkResponse() throws IOException;

	/**
	 * HttpConnection opens its connection here, so this must be called before checkResponse or
	 * openInput.
	 */
	public OutputStream openOutput() throws IOException;

	public InputStream openInput() throws IOException;
}
