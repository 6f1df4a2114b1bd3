/*
 * Static helpers for binary data: big-endian integers, length-prefixed byte arrays and attribute
 * tables read from streams, and seven-bit variable-length integers read from byte arrays through
 * an int[] cursor. Stream readers build on readByte and readFully and throw EOFException when data
 * ends mid-value. The one-element cursor array lets a call return its value and also move the
 * position for the next call.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamUtils {
    public static final Logger log = LoggerFactory.getLogger(StreamUtils.class);

    /**
     * A null stream is skipped; a close failure is logged at debug level and not rethrown.
     */
    public static void closeQuietly(InputStream stream) {
        IOException e = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e2) {
                e = e2;
            }
        }
        if (e != null) {
            log.debug("Could not close stream " + stream, e);
        }
    }

    public static void closeQuietly(OutputStream stream) {
        IOException e = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e2) {
                e = e2;
            }
        }
        if (e != null) {
            log.debug("Could not close stream " + stream, e);
        }
    }

    /**
     * Fills len bytes of buffer from offset, or throws EOFException when the stream ends first.
     */
    public static void readFully(InputStream in, byte[] buffer, int offset, int len) throws IOException {
        while (len > 0) {
            // read may return fewer bytes than asked, so the loop advances offset and shrinks len
            // until all have arrived; a negative result means the stream ended.
            int n = in.read(buffer, offset, len);
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
            len -= n;
        }
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static int readByte(InputStream in) throws IOException {
        int value = in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }

    /**
     * One byte; any value but 0 is true.
     */
    public static boolean readBoolean(InputStream in) throws IOException {
        return readByte(in) != 0;
    }

    /**
     * Two bytes, big-endian.
     */
    public static short readShort(InputStream in) throws IOException {
        // Java evaluates operands left to right, so the first byte read is the high one; for bytes
        // FF FE the int is 0xFFFE and the cast makes it -2.
        return (short) ((readByte(in) << 8) | readByte(in));
    }

    /**
     * Four bytes, big-endian.
     */
    public static int readInt(InputStream in) throws IOException {
        return (readByte(in) << 24) | (readByte(in) << 16) | (readByte(in) << 8) | readByte(in);
    }

    /**
     * Eight bytes, big-endian.
     */
    public static long readLong(InputStream in) throws IOException {
        // The low half is masked to unsigned, otherwise its sign bits would overwrite the high
        // half; a low int of -1 becomes 4294967295 before the OR.
        return ((long) readInt(in) << 32) | (readInt(in) & 0xFFFFFFFFL);
    }

    public static String readString(DataInputStream in) throws IOException {
        return in.readUTF();
    }

    /**
     * A count of entries (two bytes), then each key and value as a string.
     */
    public static Hashtable<String, String> readAttributes(DataInputStream in) throws IOException {
        int count = readShort(in);
        Hashtable<String, String> attributes = new Hashtable<>();
        for (int i = 0; i < count; i++) {
            String key = readString(in);
            attributes.put(key, readString(in));
        }
        return attributes;
    }

    /**
     * Writes the length (four bytes, big-endian), then the bytes.
     */
    public static void writeBytes(byte[] data, OutputStream out) throws IOException {
        int len = data.length;
        // write(int) keeps only the low eight bits, so each shift emits one byte of the length; a
        // length of 300 goes out as 0, 0, 1, 44.
        out.write(len >>> 24);
        out.write(len >>> 16);
        out.write(len >>> 8);
        out.write(len);
        out.write(data);
    }

    /**
     * Reads what writeBytes wrote.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        int len = readInt(in);
        if (len < 0) {
            throw new IOException("Negative length " + len);
        }
        byte[] data = new byte[len];
        readFully(in, data, 0, len);
        return data;
    }

    /**
     * A number stored with 20 fraction bits.
     */
    public static double fromFixedPoint(long value) {
        // The factor is 2 to the power -20, so 1048576 becomes 1.0 and 524288 becomes 0.5.
        return value * 9.5367431640625E-7d;
    }

    public static String decodeUtf8(byte[] data, int offset, int len) {
        return new String(data, offset, len, StandardCharsets.UTF_8);
    }

    /**
     * Four bytes, big-endian, read from data at position[0], which moves past them.
     */
    public static int readInt(byte[] data, int[] position) {
        int p = position[0];
        // The cursor moves by four first; masking each byte keeps its sign from spreading into the
        // higher bits.
        position[0] = p + 4;
        return ((data[p] & 0xFF) << 24) | ((data[p + 1] & 0xFF) << 16) | ((data[p + 2] & 0xFF) << 8) | (data[p + 3] & 0xFF);
    }

    public static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /**
     * Seven bits a byte, lowest first, the high bit set on every byte but the last; read from data
     * at position[0], which moves past it.
     */
    public static int readVarInt(byte[] data, int[] position) {
        return (int) readVarBits(data, position);
    }

    public static void writeVarInt(OutputStream out, int value) {
        // Masking to an unsigned 32-bit value makes a negative int take five bytes; without it the
        // sign-extended long would need ten.
        writeVarBits(value & 0xFFFFFFFFL, out);
    }

    /**
     * Like readVarInt, for a signed value stored zigzag (0, -1, 1, -2 ... as 0, 1, 2, 3 ...).
     */
    public static long readVarLong(byte[] data, int[] position) {
        long bits = readVarBits(data, position);
        // Undoes the zigzag: bits 1 gives 0 ^ -1 = -1, bits 2 gives 1 ^ 0 = 1.
        return (bits >>> 1) ^ -(bits & 1);
    }

    public static void writeVarLong(long value, OutputStream out) {
        // value >> 63 is all ones for a negative value and zero otherwise, so -1 becomes -2 ^ -1 =
        // 1 and 1 becomes 2.
        writeVarBits((value << 1) ^ (value >> 63), out);
    }

    private static long readVarBits(byte[] data, int[] position) {
        long value = 0;
        int shift = 0;
        int p = position[0];
        int next;
        do {
            // For bytes AC 02: AC adds 44, 02 adds 2 << 7 = 256, giving 300; 02 lacks the high
            // bit, so reading stops.
            next = data[p++];
            value |= (long) (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        position[0] = p;
        return value;
    }

    private static void writeVarBits(long bits, OutputStream out) {
        try {
            // The unsigned shift drains negative values to zero, so the loop always ends; every
            // byte but the last gets the 0x80 continuation bit.
            while ((bits & ~0x7FL) != 0) {
                out.write((int) ((bits & 0x7F) | 0x80));
                bits >>>= 7;
            }
            out.write((int) bits);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
