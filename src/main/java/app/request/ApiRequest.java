package app.request;

import java.io.IOException;

import app.di.ConnectionListener;
import app.error.RemoteServiceError;
import app.net.transport.Packet;
import app.network.session.PacketExchanger;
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
        Packet reply = ((PacketExchanger) session).exchange(this.packet);
        if (!this.responseClass.isInstance(reply)) {
            throw new IOException("Unexpected reply " + (reply == null ? null : reply.getClass().getName())
                    + " to " + this.packet.getClass().getName() + ", expected " + this.responseClass.getName());
        }
        return this.responseClass.cast(reply);
    }
}
