package server;

import app.net.transport.Packet;
import app.net.transport.SessionChannel;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * Stands in for the navigation server (sessions, login, routes, search, tiles, traffic, ...),
 * which can't be had: a plain socket server on this machine's loopback address that speaks the
 * app's protocol (app.net.transport: handshake, framing, codecs, PacketRegistry) and answers each
 * request through RequestHandler. The app reaches it through its server list setting
 * (pref_servers_list), e.g. socket://127.0.0.1:8191.
 */
public class NavigationServer implements Closeable {

    public static final int DEFAULT_PORT = 8191;

    public final ServerSocket serverSocket;
    public final KeyPair keys;
    public final Accounts accounts = new Accounts();
    public final SessionRegistry sessions = new SessionRegistry();

    /**
     * Port 0 takes any free port; getUrl tells which.
     */
    public NavigationServer(int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            this.keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            serverSocket.close();
            throw new IOException(e.toString());
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The entry for the app's server list. */
    public String getUrl() {
        return "socket://" + serverSocket.getInetAddress().getHostAddress() + ":" + getPort();
    }

    /**
     * Accepts connections on a daemon thread, each served on a daemon thread of its own, until
     * close.
     */
    public NavigationServer start() {
        Thread acceptor = new Thread("NavigationServer " + getUrl()) {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    final Socket socket;
                    try {
                        socket = serverSocket.accept();
                    } catch (IOException e) {
                        return;
                    }
                    Thread session = new Thread("NavigationServer session " + socket.getRemoteSocketAddress()) {
                        @Override
                        public void run() {
                            serve(socket);
                        }
                    };
                    session.setDaemon(true);
                    session.start();
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    /**
     * One session: the handshake, then one response for each request until the client closes.
     */
    public void serve(Socket socket) {
        AcceptedConnection connection = null;
        SessionChannel channel = null;
        try {
            connection = new AcceptedConnection(socket);
            ServerHandshake handshake = new ServerHandshake(keys);
            channel = handshake.accept(connection, sessions);
            RequestHandler handler = new RequestHandler(accounts, getUrl());
            Packet request;
            while ((request = channel.receive()) != null) {
                channel.send(handler.answer(request));
            }
        } catch (IOException | RuntimeException e) {
            // The client went away or sent what this server can't read: the session ends.
        } finally {
            if (channel != null) {
                channel.close();
            } else if (connection != null) {
                connection.close();
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
