/*
 * Wraps a connected channel as a Session that sends packets and reads replies. exchange does a
 * blocking send and receive and turns a server error response into a RemoteServiceError.
 * sendPacket sends a packet and passes the reply frame to a listener. On an IOException both
 * methods close the channel, tell the owning BaseConnection to drop this session, and rethrow.
 */
package app.network.session;

import app.error.RemoteServiceError;
import app.net.transport.FlagNames;
import app.net.transport.ListenerAdapter;
import app.net.transport.Packet;
import app.net.transport.PacketListener;
import app.net.transport.SessionChannel;
import app.net.transport.SessionListener;
import game.response.messages.ErrorResponse;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

import java.io.EOFException;
import java.io.IOException;

public class PacketExchanger implements Session {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(PacketExchanger.class);
    public final PacketListener channel;
    /**
     * Must be a BaseConnection, because disconnect casts it to one.
     */
    public final Session.Callback owner;

    public PacketExchanger(PacketListener socketChannel, Session.Callback callback) {
        this.channel = socketChannel;
        this.owner = callback;
    }

    /**
     * Empty: nothing is sent before packets are exchanged.
     */
    @Override
    public void authorize(boolean relogin) throws RemoteServiceError, IOException {
    }

    /**
     * Closes the channel first, then clears the owner's cached session only if it is still this
     * one.
     */
    public void disconnect() {
        ((SessionChannel) this.channel).close();
        ((BaseConnection) this.owner).clearConnection(this);
    }

    /**
     * A null reply is treated as end of stream. An error response with its close flag set also
     * disconnects before it is thrown as RemoteServiceError.
     */
    public Packet exchange(Packet p) {
        try {
            ClientEventLogger.getInstance().logToServer(LogCategory2.NETWORK_COMMUNICATION, "Exchanger", "Sending packet: %s %s %s", FlagNames.describeMessage(p), p.header, Thread.currentThread());
            long start = System.currentTimeMillis();
            try {
                ((SessionChannel) this.channel).send(p);
                Packet response = ((SessionChannel) this.channel).receive();
                long stop = System.currentTimeMillis();
                if (response == null) {
                    throw new EOFException();
                }
                // The round trip is logged in seconds: 1250 ms between send and receive prints
                // 1.250.
                ClientEventLogger.getInstance().logToServer(LogCategory2.NETWORK_COMMUNICATION, "r", "Packet received: %s %s, time: %.3f", FlagNames.describeHeader(response.header), response.header, Float.valueOf(((float) (stop - start)) / 1000.0f));
                if (response instanceof ErrorResponse) {
                    ErrorResponse error = (ErrorResponse) response;
                    if (error.isClose()) {
                        disconnect();
                    }
                    throw new RemoteServiceError(error);
                }
                return response;
            } catch (IOException ex) {
                LOG.error("Error exchanging packets disconnecting", ex);
                ClientEventLogger.getInstance().logException(LogCategory2.NETWORK_COMMUNICATION, "r", ex, "Error exchanging packets, disconnecting");
                disconnect();
                throw ex;
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException and RemoteServiceError escape, even though exchange
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * readFrame returning false counts as end of stream; otherwise the frame reaches the notifier
     * through a ListenerAdapter that also holds the sent packet.
     */
    public void sendPacket(Packet p, SessionListener notifier) throws IOException {
        ClientEventLogger.getInstance().logToServer(LogCategory2.NETWORK_COMMUNICATION, "Exchanger", "Sending packet: %s %s %s", FlagNames.describeMessage(p), p.header, Thread.currentThread());
        long start = System.currentTimeMillis();
        try {
            ((SessionChannel) this.channel).send(p);
            if (!((SessionChannel) this.channel).readFrame(new ListenerAdapter(p, notifier))) {
                throw new EOFException();
            }
            long stop = System.currentTimeMillis();
            LogCategory2 logCategory2 = LogCategory2.NETWORK_COMMUNICATION;
            String transactionId = "r";
            String message = "Response on pocket: %s %s received, time: %.3f";
            Object[] objArr = new Object[3];
            objArr[0] = FlagNames.describeHeader(p.header);
            objArr[1] = p.header;
            objArr[2] = Float.valueOf(((float) (stop - start)) / 1000.0f);
            ClientEventLogger.getInstance().logToServer(logCategory2, transactionId, message, objArr);
        } catch (IOException ex) {
            LOG.error("Error exchanging packets disconnecting", ex);
            ClientEventLogger.getInstance().logException(LogCategory2.NETWORK_COMMUNICATION, "r", ex, "Error exchanging packets, disconnecting");
            disconnect();
            throw ex;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
