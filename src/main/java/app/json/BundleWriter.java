package app.json;

public class BundleWriter extends BundleSizes implements BundleMarker {

    public final byte[] buffer;
    public final int[] offsets;
    public int pos;

    public BundleWriter(JsonObject bundle) {
        offsets = new int[sizeOf(bundle)];
        final int bytes = fillSizes(bundle, offsets, new int[1]);
        final int vil = varIntSize(bytes);
        buffer = new byte[bytes + vil];

        if (writeBundle(bundle, 0) != offsets.length)
            throw new IllegalStateException();
        if (pos != buffer.length)
            throw new IllegalStateException();
    }

    public final void writeShort(short v) {
        buffer[pos++] = (byte) (v >> 8);
        buffer[pos++] = (byte) v;
    }

    public final void writeInt(int v) {
        buffer[pos++] = (byte) (v >> 24);
        buffer[pos++] = (byte) (v >> 16);
        buffer[pos++] = (byte) (v >> 8);
        buffer[pos++] = (byte) v;
    }

    public final void writeVarInt(int v) {
        if (v < 0)
            throw new IllegalArgumentException();
        do {
            buffer[pos++] = (byte) (v & 0x7F | ((v >>= 7) > 0 ? 0x80 : 0));
        } while (v > 0);
    }

    public final void writeLong(long v) {
        buffer[pos++] = (byte) (v >> 56);
        buffer[pos++] = (byte) (v >> 48);
        buffer[pos++] = (byte) (v >> 40);
        buffer[pos++] = (byte) (v >> 32);
        buffer[pos++] = (byte) (v >> 24);
        buffer[pos++] = (byte) (v >> 16);
        buffer[pos++] = (byte) (v >> 8);
        buffer[pos++] = (byte) v;
    }

    public final void writeString(String v) {
        final int strlen = v.length();
        final int byteLen = utf8Length(v);
        writeVarInt(byteLen);

        for (int i = 0, c; i < strlen; i++) {
            c = v.charAt(i);
            if (c > '\u0000' && c < '\u0080')
                buffer[pos++] = (byte) c;
            else if ('\u07ff' < c) {
                buffer[pos++] = (byte)(0xe0 | ((c >> 12) & 0x0f));
                buffer[pos++] = (byte)(0x80 | ((c >>  6) & 0x3f));
                buffer[pos++] = (byte)(0x80 | ((c      ) & 0x3f));
            } else {
                buffer[pos++] = (byte)(0xc0 | ((c >>  6) & 0x1f));
                buffer[pos++] = (byte)(0x80 | ((c      ) & 0x3f));
            }
        }
    }

    /**
     Writes the bundle and its nested bundles starting from pos,
     returns the next index into offsets
     */
    public final int writeBundle(final JsonObject bundle, final int i) {
        final int[] offsets = this.offsets;
        int j = i;

        writeVarInt(offsets[j++]);
        writeVarInt(bundle.size());
        for (var e : bundle.entrySet()) {
            writeString(e.getKey());

            var v = e.getValue();
            if (v instanceof Boolean b) {
                buffer[pos++] = 0;
                buffer[pos++] = (byte) (b ? 1 : 0);
            } else if (v instanceof Byte b) {
                buffer[pos++] = 1;
                buffer[pos++] = b;
            } else if (v instanceof Short s) {
                buffer[pos++] = 2;
                writeShort(s);
            } else if (v instanceof Integer n) {
                buffer[pos++] = 3;
                writeInt(n);
            } else if (v instanceof Long n) {
                buffer[pos++] = 4;
                writeLong(n);
            } else if (v instanceof Float n) {
                buffer[pos++] = 5;
                writeInt(Float.floatToIntBits(n));
            } else if (v instanceof Double n) {
                buffer[pos++] = 6;
                writeLong(Double.doubleToLongBits(n));
            } else if (v instanceof String n) {
                buffer[pos++] = 7;
                writeString(n);
            } else if (v instanceof JsonObject n) {
                buffer[pos++] = 8;
                j = writeBundle(n, j);

            } else if (v instanceof boolean[] a) {
                buffer[pos++] = 100;
                writeVarInt(a.length);
                int b = 0;
                for (int k = 0, m; k < a.length; k++) {
                    m = k & 7;
                    if (a[k])
                        b |= (1 << m);
                    if (m == 7) {
                        buffer[pos++] = (byte) b;
                        b = 0;
                    }
                }
                if ((a.length & 7) != 0)
                    buffer[pos++] = (byte) b;

            } else if (v instanceof byte[] a) {
                buffer[pos++] = 101;
                writeVarInt(a.length);
                System.arraycopy(a, 0, buffer, pos, a.length);
                pos += a.length;

            } else if (v instanceof short[] a) {
                buffer[pos++] = 102;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeShort(a[k]);
            } else if (v instanceof int[] a) {
                buffer[pos++] = 103;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeInt(a[k]);
            } else if (v instanceof long[] a) {
                buffer[pos++] = 104;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeLong(a[k]);
            } else if (v instanceof float[] a) {
                buffer[pos++] = 105;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeInt(Float.floatToIntBits(a[k]));
            } else if (v instanceof double[] a) {
                buffer[pos++] = 106;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeLong(Double.doubleToLongBits(a[k]));

            } else if (v instanceof String[] a) {
                buffer[pos++] = 107;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    writeString(a[k]);
            } else if (v instanceof JsonObject[] a) {
                buffer[pos++] = 108;
                writeVarInt(a.length);
                for (int k = 0, end = a.length; k < end; k++)
                    j = writeBundle(a[k], j);

            } else throw new IllegalArgumentException();
        }
        return j;
    }
}
