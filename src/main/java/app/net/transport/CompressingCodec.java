package app.net.transport;

import app.json.PropertyWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

public abstract class CompressingCodec implements MessageWriter {

    /**
     * Buffer that moves its content into a list of chunks on every flush while still reporting the total size.
     */
    public static class SizeTrackingBuffer extends ByteArrayOutputStream {
        public int baseSize;
        public final List<byte[]> chunks;

        private SizeTrackingBuffer() {
            this.chunks = new ArrayList<>();
        }

        @Override
        public synchronized void flush() {
            this.baseSize += super.size();
            this.chunks.add(super.toByteArray());
            super.reset();
        }

        @Override
        public synchronized int size() {
            return this.baseSize + super.size();
        }

        @Override
        public synchronized void writeTo(OutputStream outputStream) throws IOException {
            for (byte[] chunk : this.chunks) {
                outputStream.write(chunk);
                outputStream.flush();
            }
            super.writeTo(outputStream);
        }
    }

    @Override
    public final void writeTo2(Packet packet, OutputStream outputStream) throws IOException {
        SizeTrackingBuffer sizeTrackingBuffer = new SizeTrackingBuffer();
        writeBody(packet, new DeflaterOutputStream(sizeTrackingBuffer));
        SizeTrackingBuffer sizeTrackingBuffer2 = new SizeTrackingBuffer();
        writeBody(packet, sizeTrackingBuffer2);
        int size = sizeTrackingBuffer.size();
        int size2 = sizeTrackingBuffer2.size();
        if (size < 0) {
            throw new IllegalArgumentException();
        }
        // Length of the varint that prefixes the compressed body.
        int remaining = size;
        int prefixLength = 0;
        do {
            remaining >>= 7;
            prefixLength++;
        } while (remaining > 0);
        int compressedTotal = prefixLength + size;
        int saving;
        if (size2 == compressedTotal) {
            saving = 0;
        } else if (size2 == 0) {
            saving = Integer.MIN_VALUE;
        } else {
            saving = ((size2 - compressedTotal) * 100) / size2;
        }
        // Compression is only used when it saves at least 5 percent.
        boolean compress = saving >= 5;
        int codecId = 1;
        if (compress) {
            Object[] logArgs = {saving};
        } else {
            codecId = 0;
        }
        packet.header.sequence = (byte) codecId;
        packet.header.writeTo(outputStream);
        if (compress) {
            int value = size;
            if (value < 0) {
                throw new IllegalArgumentException();
            }
            do {
                int part = value & 127;
                value >>= 7;
                outputStream.write(part | (value > 0 ? 128 : 0));
            } while (value > 0);
        } else {
            sizeTrackingBuffer = sizeTrackingBuffer2;
        }
        sizeTrackingBuffer.writeTo(outputStream);
    }

    public final void writeBody(Packet packet, OutputStream outputStream) throws IOException {
        new PropertyWriter(outputStream).writeNamedValues(packet.attributes);
        outputStream.close();
    }
}
