/*
 * Decodes the binary bundle layout that BundleWriter builds into JsonObject trees. Each bundle is
 * a varint byte length, a varint entry count, then per entry a length-prefixed UTF-8 name, a type
 * byte and a big-endian value. parse reads the length and hands a bounded view of the source to a
 * fresh reader, whose parseEntries decodes the entries and recurses through parse for nested
 * bundles and bundle arrays. Closing that view skips any unread bytes, so the outer reader resumes
 * right after the nested bundle. Checked IO failures leave unchecked through rethrow.
 */
package app.json;

import app.io.StreamUtils;
import app.util.StringInterner;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;


public class BundleReader implements JsonParser, BundleMarker {

    /**
     * Nested readers read through a bounded wrapper around this stream, so their reads advance it
     * as well.
     */
    public final InputStream source;
    /**
     * May be null, in which case decoded strings are returned as they are, without interning.
     */
    public final StringInterner stringDecoder;

    public BundleReader(InputStream source, StringInterner stringDecoder) {
        this.source = source;
        this.stringDecoder = stringDecoder;
    }

    @Override
    public JsonObject parse() {
        // Byte count of the entry count and entries that follow; it does not include the prefix
        // itself.
        final int length = readVarInt();
        final var stream = new InputStream() {
            public volatile boolean closed;
            public int position;

            @Override public final int read() throws IOException {
                // The limit test comes before the closed test, so after close (which sets position
                // to length) reads report end of stream instead of failing.
                if (position >= length)
                    return -1;
                if (closed)
                    throw new IOException();
                // Running out of source bytes inside the declared length means the bundle is
                // truncated, so this throws rather than returning -1.
                int r = source.read();
                if (r == -1)
                    throw new EOFException();
                position++;
                return r;
            }
            @Override public final int read(byte[] b, int off, int len) throws IOException {
                // Any negative offset, length, end or remaining space sets the sign bit of the OR,
                // so one test rejects every bad range.
                if (((off | len | (off + len) | (b.length - (off + len))) < 0))
                    throw new IndexOutOfBoundsException();
                if (closed)
                    throw new IOException();
                if (len == 0)
                    return 0;

                // Clamps the request so no byte past this bundle is taken from the outer stream;
                // with length 10 and position 8, a request for 5 reads at most 2.
                len = Math.min(length - position, len);
                if (len <= 0)
                    return -1;

                int r = source.read(b, off, len);
                if (r == -1)
                    throw new EOFException();
                position += r;
                return r;
            }
            @Override public long skip(long n) {
                // skip here cannot declare IOException, so failures leave through rethrow; a
                // source skip of 0 or less leaves position unchanged.
                try {
                    if (position >= length)
                        return 0;
                    if (closed)
                        throw new IOException();
                    n = source.skip(Math.min(length - position, n));
                    if (n > 0)
                        position += (int) n;
                    return n;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
            @Override public final void close() {
                // skip the rest of this bundle so the outer stream stays aligned
                for (long r = length - position, s; r > 0; r -= s) {
                    s = skip(r);
                    // Stops when the source skips nothing, which would otherwise loop forever.
                    if (s <= 0)
                        break;
                }
                closed = true;
                position = length;
            }
        };
        try {
            // The child reader sees only this bundle's bytes, and finally closes the view even
            // when decoding throws, keeping the outer stream aligned.
            return new BundleReader(stream, stringDecoder).parseEntries();
        } finally {
            stream.close();
        }
    }

    public final byte readByte() throws IOException {
        int r = source.read();
        if (r == -1)
            throw new EOFException();
        return (byte) r;
    }

    public final short readShort() throws IOException {
        int ch0 = source.read();
        int ch1 = source.read();
        // A -1 from either read makes the OR negative.
        if ((ch0|ch1) < 0)
            throw new EOFException();
        // Bytes 0xFF and 0xFE give 0xFFFE, which the cast turns into -2.
        return (short)((ch0 << 8) + ch1);
    }

    public final int readInt() throws IOException {
        int ch0 = source.read();
        int ch1 = source.read();
        int ch2 = source.read();
        int ch3 = source.read();
        if ((ch0 | ch1 | ch2 | ch3) < 0)
            throw new EOFException();
        return ((ch0 << 24) + (ch1 << 16) + (ch2 << 8) + (ch3));
    }

    public final long readLong() throws IOException {
        // The low half is masked so that its sign bit does not subtract from the high half.
        return (((long)readInt() << 32) + (readInt() & 0xffffffffL));
    }

    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * Reads the entry count and then, for each entry, its name, type byte and value, storing them
     * with put in the order read.
     */
    public final JsonObject parseEntries() {
        try {
            JsonObject bundle = new JsonObject();
            int len = readVarInt();
            for (int i = 0; i < len; i++) {
                String name = readString();
                byte type = readByte();
                Object value;
                switch (type) {
                    case 0: {
                        int b = source.read();
                        if (b == -1)
                            throw new EOFException();
                        // Only 0 and 1 are valid boolean bytes; any other value fails the whole
                        // parse.
                        value = new Boolean(switch (b) {
                            case 0 -> false;
                            case 1 -> true;
                            default -> throw new IOException("B:" + b);
                        });
                    } break;
                    case 1:
                        value = new Byte(readByte());
                        break;
                    case 2:
                        value = new Short(readShort());
                        break;
                    case 3:
                        value = new Integer(readInt());
                        break;
                    case 4:
                        value = new Long(readLong());
                        break;
                    case 5:
                        value = new Float(readFloat());
                        break;
                    case 6:
                        value = new Double(readDouble());
                        break;
                    case 7:
                        value = readString();
                        break;
                    case 8:
                        // A nested bundle carries its own length prefix, which parse reads.
                        value = parse();
                        break;
                    default:
                        switch (type) {
                            case 100: {
                                int l = readVarInt();
                                // Flags are packed eight per byte, lowest bit first: 10 flags take
                                // (10+7)>>>3 = 2 bytes, and flag 9 is bit 1 of byte 1.
                                byte[] bits = readFully((l + 7) >>> 3, 1);
                                boolean[] a = new boolean[l];
                                value = a;

                                byte b = 0;
                                for (int j = 0; j < l; j++) {
                                    int m = j & 7;
                                    if (m == 0)
                                        b = bits[j >>> 3];
                                    a[j] = (b & (1 << m)) != 0;
                                }
                            } break;
                            case 101: {
                                int l = readVarInt();
                                value = readFully(l, 1);
                            } break;
                            case 102: {
                                int l = readVarInt();
                                // ByteBuffer reads big-endian by default, matching readShort and
                                // the other scalar readers.
                                ByteBuffer buf = ByteBuffer.wrap(readFully(l, 2));
                                short[] a = new short[l];
                                value = a;

                                for (int j = 0; j < l; j++)
                                    a[j] = buf.getShort();
                            } break;
                            case 103: {
                                int l = readVarInt();
                                ByteBuffer buf = ByteBuffer.wrap(readFully(l, 4));
                                int[] a = new int[l];
                                value = a;

                                for (int j = 0; j < l; j++)
                                    a[j] = buf.getInt();
                            } break;
                            case 104: {
                                int l = readVarInt();
                                ByteBuffer buf = ByteBuffer.wrap(readFully(l, 8));
                                long[] a = new long[l];
                                value = a;

                                for (int j = 0; j < l; j++)
                                    a[j] = buf.getLong();
                            } break;
                            case 105: {
                                int l = readVarInt();
                                ByteBuffer buf = ByteBuffer.wrap(readFully(l, 4));
                                float[] a = new float[l];
                                value = a;

                                for (int j = 0; j < l; j++)
                                    a[j] = Float.intBitsToFloat(buf.getInt());
                            } break;
                            case 106: {
                                int l = readVarInt();
                                ByteBuffer buf = ByteBuffer.wrap(readFully(l, 8));
                                double[] a = new double[l];
                                value = a;

                                for (int j = 0; j < l; j++)
                                    a[j] = Double.longBitsToDouble(buf.getLong());
                            } break;
                            case 107: {
                                int l = readVarInt();
                                ArrayList<String> a = new ArrayList<>();

                                for (int j = 0; j < l; j++)
                                    a.add(readString());
                                value = a.toArray(new String[0]);
                            } break;
                            case 108: {
                                int l = readVarInt();
                                ArrayList<JsonObject> a = new ArrayList<>();

                                // Each element is a complete length-prefixed bundle.
                                for (int j = 0; j < l; j++)
                                    a.add(parse());
                                value = a.toArray(new JsonObject[0]);
                            } break;
                            default:
                                // An unknown type code aborts the whole parse.
                                throw new IOException("dcT:" + type);
                        }
                        break;
                }
                bundle.put(name, value);
            }
            return bundle;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public int readVarInt() {
        try {
            int value = 0;
            // Each byte carries seven payload bits, lowest group first, and at most five bytes are
            // read; 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
            for (int i = 0, ch; ; i += 7) {
                if (i > 28)
                    throw new IOException("varint");
                ch = source.read();
                if (ch == -1)
                    throw new EOFException();
                value |= (ch & 0x7f) << i;
                if ((ch & 0x80) != 0x80) {
                    // A fifth byte can set bit 31, and a negative result is rejected because the
                    // value is used as a length or count.
                    if (value < 0)
                        throw new IOException("varint");
                    return value;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String readString() throws IOException {
        int len = readVarInt();
        byte[] b = readFully(len, 1);
        String value = StreamUtils.decodeUtf8(b, 0, b.length);
        // Interning lets repeated names share a single String instance.
        return stringDecoder != null ? stringDecoder.intern(value) : value;
    }


    /**
     * Reads an entry count, then for each entry a name and a length-prefixed bundle that go to the
     * visitor; no type byte is read here.
     */
    @Override public void parseInto(OrderedMap.Visitor visitor) throws IOException {
        for (int i = 0, len = readVarInt(); i < len; i++)
            visitor.visit(readString(), parse());
    }

    private byte[] readFully(int count, int size) throws IOException {
        // multiplyExact throws on overflow instead of requesting a wrapped byte count; a short
        // read means the input is truncated.
        int n = Math.multiplyExact(count, size);
        byte[] b = source.readNBytes(n);
        if (b.length != n)
            throw new EOFException();
        return b;
    }

    /**
     Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so checked exceptions pass through
        // callers that do not declare them; the return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
