package app.request;

import java.io.IOException;

import app.di.ConnectionListener;
import app.error.RemoteServiceError;
import app.net.transport.Packet;
import app.network.session.Session;

/**
 * Sends one request packet and returns the server's reply, which must be of the response class.
 * An error reply arrives as RemoteServiceError from the exchanger.
 */
public class ApiRequest<R> extends JobRequest<R> {

    public final Packet packet;
    public final Class<R> responseClass;

    public ApiRequest(Packet packet, Class<R> responseClass) {
        this(packet, responseClass, null);
    }

    public ApiRequest(Packet packet, Class<R> responseClass, CancelListener cancelListener) {
        super(cancelListener);
        this.packet = packet;
        this.responseClass = responseClass;
    }

    /**
     * The state shown while the request is on the network.
     */
    public ConnectionListener.ConnectionState getConnectionState() {
        return ConnectionListener.ConnectionState.GENERIC_NETWORK;
    }

    @Override
    public ConnectionListener.ConnectionState getConnectionType() {
        return getConnectionState();
    }

    @Override
    public R execute(Session session) throws RemoteServiceError, IOException {
        return SessionlessRequest.exchange(session, this.packet, this.responseClass);
    }
}
