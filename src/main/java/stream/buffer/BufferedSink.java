package stream.buffer;

import java.nio.channels.WritableByteChannel;

/**
 * A sink with its own buffer and helpers for writing bytes, numbers and strings.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    /**
     * Returns this sink's internal buffer.
     */
    Buffer2 buffer();

    /**
     * Every write method returns a BufferedSink, so writes can be chained.
     */
    BufferedSink write2(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    /**
     * The value is written in decimal here and in hexadecimal below, where it is read as unsigned.
     */
    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    @Override
    void flush();
}
