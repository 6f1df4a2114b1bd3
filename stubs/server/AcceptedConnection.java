package server;

import app.net.transport.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Stands in for the navigation server's end of a socket connection: the server side of the app's
 * SocketTransport, over a socket that NavigationServer accepted.
 */
public class AcceptedConnection implements Connection {

    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;

    public AcceptedConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.input = socket.getInputStream();
        this.output = socket.getOutputStream();
    }

    @Override
    public void close() {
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
        return output;
    }

    @Override
    public InputStream openInput() {
        return input;
    }

    @Override
    public String toString() {
        return String.valueOf(socket.getRemoteSocketAddress());
    }
}
