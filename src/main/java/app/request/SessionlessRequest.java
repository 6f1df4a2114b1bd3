package app.request;

import java.io.IOException;

import app.error.RemoteServiceError;
import app.net.transport.Packet;
import app.network.session.PacketExchanger;
import app.network.session.Session;

/**
 * Sends one request packet that goes out before any account is signed in (creating an account,
 * signing in with id and password, looking an account up, reminding the credentials), so the
 * session is not authorized first (an unregistered session can't log in), and returns the server's reply, which must be of the
 * response class.
 */
public class SessionlessRequest<R> extends NetworkTask<R> {

    public final Packet packet;
    public final Class<R> responseClass;

    public SessionlessRequest(Packet packet, Class<R> responseClass) {
        this(packet, responseClass, null);
    }

    public SessionlessRequest(Packet packet, Class<R> responseClass, CancelListener cancelListener) {
        super(cancelListener);
        this.packet = packet;
        this.responseClass = responseClass;
    }

    @Override
    public R process(Session session) throws RemoteServiceError, IOException {
        return exchange(session, this.packet, this.responseClass);
    }

    /**
     * Exchanges the packet on the session; a reply of another class than the response class is an
     * IOException, an error reply arrives as RemoteServiceError from the exchanger.
     */
    public static <R> R exchange(Session session, Packet packet, Class<R> responseClass) throws RemoteServiceError, IOException {
        Packet reply = ((PacketExchanger) session).exchange(packet);
        if (!responseClass.isInstance(reply)) {
            throw new IOException("Unexpected reply " + (reply == null ? null : reply.getClass().getName())
                    + " to " + packet.getClass().getName() + ", expected " + responseClass.getName());
        }
        return responseClass.cast(reply);
    }
}
