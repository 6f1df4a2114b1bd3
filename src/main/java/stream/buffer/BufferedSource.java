package stream.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source with its own buffer and helpers for reading bytes, numbers and strings.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    /**
     * Returns this source's internal buffer.
     */
    Buffer2 buffer();

    /**
     * Counts and offsets are longs, so callers can pass values above Integer.MAX_VALUE.
     */
    ByteString readByteString(long byteCount);

    String readString(Charset charset);

    byte readByte();

    int readInt();

    short readShortLe();

    int readIntLe();

    long readLongLe();

    String readUtf8Line();

    long indexOf(byte b);

    long readAll(Sink sink);

    boolean rangeEquals(long offset, ByteString bytes);

    /**
     * Reports whether any bytes remain to be read.
     */
    boolean exhausted();

    InputStream inputStream();

    void skip(long byteCount);

    /**
     * Only this method declares EOFException, so callers must handle it at compile time.
     */
    byte[] readByteArray(long byteCount) throws EOFException;

    short readShort();

    void require(long byteCount);

    String readUtf8(long byteCount);
}
