/*
 * Connects a plain TCP socket in the constructor, applying a connect timeout, then sets a read
 * timeout. Every open call returns the same two socket streams. checkResponse does nothing, and
 * close shuts down both directions before closing, ignoring errors.
 */
package app.net.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketTransport implements Connection {
    
    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;
    
    public SocketTransport(String host, int port, int connectTimeout, int readTimeout)
            throws IOException {
        this.socket = new Socket();
        // Both timeouts are in milliseconds. A connect timeout of 0 waits without limit. After
        // setSoTimeout, a blocked read ends with SocketTimeoutException once readTimeout passes,
        // unless it is 0.
        socket.connect(new InetSocketAddress(host, port), connectTimeout);
        socket.setSoTimeout(readTimeout);
        this.input = socket.getInputStream();
        this.output = socket.getOutputStream();
    }
    
    @Override
    public void close() {
        // Both directions are shut down first. IOExceptions from shutdown and close are swallowed,
        // so close never throws, and the socket is closed even when shutdown fails.
        try {
            socket.shutdownInput();
            socket.shutdownOutput();
        } catch (IOException ex) {
        }
        try {
            socket.close();
        } catch (IOException ex) {
        }
    }

    @Override
    public void checkResponse() {
    }

    @Override
    public OutputStream openOutput() {
        // Hands out the socket's own stream, and closing a socket's stream closes the socket as
        // well.
        return output;
    }

    @Override
    public InputStream openInput() {
        return input;
    }

}
