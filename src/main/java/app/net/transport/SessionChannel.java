package app.net.transport;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.OrderedMap;
import app.core.connection.Callback;
import app.network.session.ConnectionFlags;
import app.util.StringInterner;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class SessionChannel implements PacketListener {
    public final Connection connection;

    public final Marker factory;

    public StreamResource codec;

    public MessageWriter encoder;

    public long startTime;

    public Callback monitor;

    public SessionChannel(Connection connection, Marker factory) {
        this.connection = connection;
        this.factory = factory;
    }

    public boolean readFrame(final PacketListener.Listener listener) throws IOException {
        final InputStream in = connection.openInput();
        byte[] buffer = new byte[6];
        Packet.PacketHeader header;

        int remaining = buffer.length;
        int bytesRead = in.read(buffer, 0, remaining);
        StreamInflater created = null;

        if (bytesRead != -1) {
            int offset = 0;
            while (true) {
                offset += bytesRead;
                remaining -= bytesRead;

                if (remaining == 0) {
                    header = new Packet.PacketHeader(buffer);
                    break;
                }

                bytesRead = in.read(buffer, offset, remaining);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            }
        } else {
            header = null;
        }

        if (header == null) {
            return false;
        }

        byte sequence = header.sequence;
        StreamInflater inflater = ((CodecSession) codec).codecs.get(sequence);
        if (inflater == null) {
            Map<Byte, StreamInflater> codecs = ((CodecSession) codec).codecs;
            if (sequence != 0) {
                if (sequence == 1) {
                    created = new InflatingInputStream();
                }
            } else {
                created = new PassthroughDecoder();
            }
            codecs.put(sequence, created);
            inflater = created;
        }

        BufferedInputStream bufferedIn = new BufferedInputStream(inflater.wrap(in));
        JsonParser parser = new BundleReader(bufferedIn, StringInterner.shared);
        listener.onHeader(header);

        try {
            parser.parseInto(new OrderedMap.Visitor() {
                @Override
                public void visit(String name, JsonObject value) {
                    listener.onAttribute(name, value);
                }
            });
        } catch (IOException e) {
            listener.onClose();
            throw e;
        }

        listener.onOpen();
        float elapsed = (float) (System.currentTimeMillis() - startTime) / 1000.0f;

        Object[] logArgs = new Object[]{
                FlagNames.describeHeader(header),
                header,
                this.connection,
                elapsed
        };

        inflater.drain();

        return true;
    }

    public Packet receive() throws IOException {
        SessionCallbacks callbacks = new SessionCallbacks();
        Packet packet = null;

        boolean hasFrame = readFrame(callbacks);

        if (hasFrame) {
            Marker factory = this.factory;
            packet = ((PacketRegistry) factory).create(callbacks.header, callbacks.context);
        }

        return packet;
    }

    public void send(Packet packet) throws IOException {
        Object[] logArgs = new Object[]{
                FlagNames.describeMessage(packet),
                packet.header,
                Thread.currentThread()
        };

        startTime = System.currentTimeMillis();

        Callback mon;
        synchronized (this) {
            mon = monitor;
        }
        if (mon != null && !((ConnectionFlags) mon).flags.contains(packet.header.packetId)) {
            throw new IOException();
        }

        OutputStream out = connection.openOutput();
        encoder.writeTo2(packet, out);
        out.flush();
        connection.checkResponse();
    }

    public void close() {
        connection.close();

        StreamResource codec = this.codec;
        if (codec != null) {
            ((CodecSession) codec).close();
        }
    }

    public synchronized void setAccessControl(Callback callback) {
        monitor = callback;
    }

    public final class SessionCallbacks implements PacketListener.Listener {
        public Packet.PacketHeader header;

        public OrderedMap context;

        private SessionCallbacks() {
        }

        @Override
        public void onHeader(Packet.PacketHeader param) {
            this.header = param;
            this.context = new OrderedMap();
        }

        @Override
        public void onAttribute(String name, JsonObject value) {
            this.context.add(name, value);
        }

        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }
    }
}
