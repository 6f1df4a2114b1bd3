package app.net.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Test connection: what is written collects in written, what is read comes from the given bytes.
 */
final class BufferConnection implements Connection {

    final ByteArrayOutputStream written = new ByteArrayOutputStream();
    final InputStream input;

    BufferConnection(byte[] input) {
        this.input = new ByteArrayInputStream(input);
    }

    @Override
    public void close() {
    }

    @Override
    public void checkResponse() {
    }

    @Override
    public OutputStream openOutput() {
        return written;
    }

    @Override
    public InputStream openInput() {
        return input;
    }

    /**
     * A channel set up the way SecureHandshake sets one up, with both codecs offered.
     */
    static SessionChannel channel(Connection connection) {
        SessionChannel channel = new SessionChannel(connection, PacketRegistry.forId(3));
        channel.codec = new NegotiatedCodec(CodecSession.CODEC_IDS);
        channel.encoder = new NegotiatedCodec(CodecSession.CODEC_IDS).writer;
        return channel;
    }

    /**
     * Writes packet with the app's codec and reads it back through a second channel.
     */
    static Packet roundTrip(Packet packet) throws Exception {
        BufferConnection out = new BufferConnection(new byte[0]);
        channel(out).send(packet);
        return channel(new BufferConnection(out.written.toByteArray())).receive();
    }
}
