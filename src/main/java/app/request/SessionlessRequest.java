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
        Packet reply = ((PacketExchanger) session).exchange(this.packet);
        if (!this.responseClass.isInstance(reply)) {
            throw new IOException("Unexpected reply " + (reply == null ? null : reply.getClass().getName())
                    + " to " + this.packet.getClass().getName() + ", expected " + this.responseClass.getName());
        }
        return this.responseClass.cast(reply);
    }
}
