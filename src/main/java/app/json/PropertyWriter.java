/*
 * Writes JsonObject trees to an OutputStream in a compact binary form. Fixed-width numbers are
 * big-endian, and counts use a varint of 7 bits per byte with the low group first. Strings are a
 * varint byte length followed by UTF-8-style bytes. writeMap first fills an array of per-object
 * values through BundleSizes. writeEntries then consumes that array in the same depth-first order
 * and emits, for every entry, its key, a type tag and the value. The one scratch buffer is reused
 * by every write method, so calls on one instance must not overlap.
 */
package app.json;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class PropertyWriter extends BundleSizes implements BundleMarker, Tagged {

    private static final int STR_MAX = 128;
    private static final int NUM_MAX = 8;

    public final OutputStream out;
    /**
     * Scratch space of 128 bytes; array and string loops flush it before it would overflow.
     */
    public final byte[] buffer = new byte[Math.max(STR_MAX, NUM_MAX)];

    public PropertyWriter(OutputStream out) {
        this.out = out;
    }

    public final void writeLong(long i) throws IOException {
        // Example: 0x0102030405060708L becomes bytes 01 02 03 04 05 06 07 08, high byte first.
        buffer[0] = (byte) (i >> 56);
        buffer[1] = (byte) (i >> 48);
        buffer[2] = (byte) (i >> 40);
        buffer[3] = (byte) (i >> 32);
        buffer[4] = (byte) (i >> 24);
        buffer[5] = (byte) (i >> 16);
        buffer[6] = (byte) (i >> 8);
        buffer[7] = (byte) i;
        out.write(buffer, 0, 8);
    }

    public final void writeInt(int i) throws IOException {
        buffer[0] = (byte) (i >> 24);
        buffer[1] = (byte) (i >> 16);
        buffer[2] = (byte) (i >> 8);
        buffer[3] = (byte) i;
        out.write(buffer, 0, 4);
    }

    /**
     * Example: 300 gives low group 44 with more to follow, so 0xAC, then 2, so 0x02; zero writes
     * the single byte 0x00, and negative input throws.
     */
    public final void writeVarInt(int i) throws IOException {
        if (i < 0) throw new IllegalArgumentException();
        int len = 0;
        do {
            int b = i & 0x7F;
            i >>= 7;
            buffer[len++] = (byte) (b | ((i > 0) ? 0x80 : 0));
        } while (i > 0);
        out.write(buffer, 0, len);
    }

    /**
     * The length prefix comes from BundleSizes.utf8Length and must equal the number of bytes the
     * loop below emits.
     */
    public final void writeString(String value) throws IOException {
        writeVarInt(BundleSizes.utf8Length(value));
        int len = value.length();
        int pos = 0;
        for (int i = 0; i < len; i++) {
            // Flushing at 125 or more leaves room for the largest, three-byte, character.
            if (pos >= buffer.length - 3) {
                out.write(buffer, 0, pos);
                pos = 0;
            }

            char c = value.charAt(i);
            // Char 0 takes the two-byte form instead of a single zero byte. Example: 'é' (233) is
            // at most 2047, so it becomes 0xC3 0xA9.
            if (c == 0 || c >= 128) {
                // Chars above 2047, each surrogate half included, become three bytes; the shift by
                // '\f' is a shift by 12.
                if (2047 < c) {
                    buffer[pos++] = (byte) (224 | ((c >> '\f') & 15));
                    buffer[pos++] = (byte) (128 | ((c >> 6) & 63));
                    buffer[pos++] = (byte) (128 | ((c >> 0) & 63));
                } else {
                    buffer[pos++] = (byte) (192 | ((c >> 6) & 31));
                    buffer[pos++] = (byte) (128 | ((c >> 0) & 63));
                }
            } else {
                buffer[pos++] = (byte) c;
            }
        }
        out.write(buffer, 0, pos);
    }

    public void writeMap(JsonObject json) throws IOException {
        // Sizes are computed for the whole tree before anything is written; the counter array lets
        // fillSizes advance one shared position while recursing.
        int[] sizes = new int[BundleSizes.sizeOf(json)];
        BundleSizes.fillSizes(
                json,
                sizes,
                new int[1]);
        int index = writeEntries(json, sizes, 0);
        // Every slot must be consumed exactly once, so a mismatch means the two traversals visited
        // the objects differently.
        if (index != sizes.length) throw new IllegalStateException();
    }

    /**
     * Consumes sizes[index] for this object, then recursively one slot per nested object in entry
     * order. It returns the next unused index, which the caller must carry forward.
     */
    public final int writeEntries(final JsonObject obj, final int[] sizes, int index) throws IOException {
        int left = sizes[index++];
        writeVarInt(left);
        writeVarInt(obj.size());

        for (Map.Entry<String, Object> entry : obj.entrySet()) {
            writeString(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                // Tags 0 to 8 mark scalar values and a nested object; tags 100 to 108 mark arrays.
                out.write(0);
                out.write((Boolean) value ? 1 : 0);
            } else if (value instanceof Byte) {
                out.write(1);
                out.write((Byte) value);
            } else if (value instanceof Short) {
                out.write(2);
                final short svalue = (Short) value;
                buffer[0] = (byte) (svalue >> 8);
                buffer[1] = (byte) (svalue >> 0);
                out.write(buffer, 0, 2);
            } else if (value instanceof Integer) {
                out.write(3);
                writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.write(4);
                writeLong((Long) value);
            } else if (value instanceof Float) {
                out.write(5);
                writeInt(Float.floatToIntBits((Float) value));
            } else if (value instanceof Double) {
                out.write(6);
                writeLong(Double.doubleToLongBits((Double) value));
            } else if (value instanceof String) {
                out.write(7);
                writeString((String) value);
            } else if (value instanceof JsonObject) {
                out.write(8);
                index = writeEntries((JsonObject) value, sizes, index);
            } else if (value instanceof boolean[]) {
                boolean[] array = (boolean[]) value;
                out.write(100);
                writeVarInt(array.length);

                int len = 0;
                byte byt = 0;
                for (int i = 0, length = array.length; i < length; i++) {
                    final int li = i & 7;
                    if (array[i]) byt |= 1 << li;

                    if (li == 7) {
                        if (len >= buffer.length - (1)) {
                            out.write(buffer, 0, len);
                            len = 0;
                        }
                        buffer[len++] = byt;

                        byt = 0;
                    }
                }

                out.write(buffer, 0, len);
                // A final partial byte is written only when the length is not a multiple of 8.
                if ((array.length & 7) != 0) out.write(byt);
            } else if (value instanceof byte[]) {
                byte[] array = (byte[]) value;
                out.write(101);
                writeVarInt(array.length);
                out.write(array, 0, array.length);
            } else if (value instanceof short[]) {
                short[] array = (short[]) value;
                out.write(102);
                writeVarInt(array.length);

                int len = 0;
                for (short b : array) {
                    // Each loop checks for space for one whole element before filling, so the
                    // buffer never needs a partial element split.
                    if (len >= buffer.length - (2)) {
                        out.write(buffer, 0, len);
                        len = 0;
                    }
                    buffer[len++] = (byte) (b >> 8);
                    buffer[len++] = (byte) b;
                }
                out.write(buffer, 0, len);
            } else if (value instanceof int[]) {
                int[] array = (int[]) value;
                out.write(103);
                writeVarInt(array.length);

                int len = 0;
                for (int b : array) {
                    if (len >= buffer.length - (4)) {
                        out.write(buffer, 0, len);
                        len = 0;
                    }
                    buffer[len++] = (byte) (b >> 24);
                    buffer[len++] = (byte) (b >> 16);
                    buffer[len++] = (byte) (b >> 8);
                    buffer[len++] = (byte) b;
                }
                out.write(buffer, 0, len);
            } else if (value instanceof long[]) {
                long[] array = (long[]) value;
                out.write(104);
                writeVarInt(array.length);

                int len = 0;
                for (long b : array) {
                    if (len >= buffer.length - (8)) {
                        out.write(buffer, 0, len);
                        len = 0;
                    }
                    buffer[len++] = (byte) (b >> 56);
                    buffer[len++] = (byte) (b >> 48);
                    buffer[len++] = (byte) (b >> 40);
                    buffer[len++] = (byte) (b >> 32);
                    buffer[len++] = (byte) (b >> 24);
                    buffer[len++] = (byte) (b >> 16);
                    buffer[len++] = (byte) (b >> 8);
                    buffer[len++] = (byte) b;
                }
                out.write(buffer, 0, len);
            } else if (value instanceof float[]) {
                float[] array = (float[]) value;
                out.write(105);
                writeVarInt(array.length);
                // writeInt and writeLong write each element at once, so reusing buffer from index
                // 0 does not clash with this loop.
                for (float b : array) writeInt(Float.floatToIntBits(b));
            } else if (value instanceof double[]) {
                double[] array = (double[]) value;
                out.write(106);
                writeVarInt(array.length);
                for (double b : array) writeLong(Double.doubleToLongBits(b));
            } else if (value instanceof String[]) {
                String[] array = (String[]) value;
                out.write(107);
                writeVarInt(array.length);
                for (String b : array) writeString(b);
            } else if (value instanceof JsonObject[]) {
                JsonObject[] array = (JsonObject[]) value;
                out.write(108);
                writeVarInt(array.length);
                // Each element consumes its own sizes slot, in array order.
                for (JsonObject b : array) index = writeEntries(b, sizes, index);
            } else {
                // Any other value type, null included, is rejected here, possibly after part of
                // the entry has already been written.
                throw new IllegalArgumentException();
            }
        }
        return index;
    }

    /**
     * Writes the entry count, then each key followed by its map. The stream is flushed between
     * entries but not after the last, so callers end with flush().
     */
    public final void writeNamedValues(OrderedMap vbuf) throws IOException {
        int size = vbuf.size();
        writeVarInt(size);
        for (int i = 0; i < size; i++) {
            writeString(vbuf.keyAt(i));
            writeMap(vbuf.valueAt(i));
            if (i < size - 1) out.flush();
        }
    }

    public void flush() throws IOException {
        out.flush();
    }
}
