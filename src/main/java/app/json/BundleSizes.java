package app.json;

public class BundleSizes {

    public static final int sizeOf(JsonObject bundle) {
        int childCount = 1;
        for (var e : bundle.entrySet()) {
            var v = e.getValue();
            if (v instanceof JsonObject b) {
                childCount += sizeOf(b);
            } else if (v instanceof JsonObject[] a) {
                for (var b : a)
                    childCount += sizeOf(b);
            }
        }
        return childCount;
    }

    public static int stringSize(String v) {
        int bl = utf8Length(v);
        return varIntSize(bl) + bl;
    }

    public static final int varIntSize(int val) {
        if (val < 0)
            throw new IllegalArgumentException();
        int l = 0;
        do {
            l++;
            val >>= 7;
        } while (val > 0);
        return l;
    }

    public static int utf8Length(String v) {
        int strlen = v.length();
        int utflen = 0;
        for (int i = 0; i < strlen; i++) {
            char c = v.charAt(i);
            utflen +=
                    c > '\u0000' && c < '\u0080' ? 1
                            : '\u07ff' < c ? 3 : 2;
        }
        return utflen;
    }

    /**
     Returns length of data in bundle
     */
    public static final int fillSizes(JsonObject bundle, int[] offsets, int[] offset) {
        final int idx = offset[0];
        int bytes = varIntSize(bundle.size());
        for (var e : bundle.entrySet()) {
            bytes += 1 + stringSize(e.getKey());

            var v = e.getValue();
            if (v instanceof Boolean || v instanceof Byte) bytes++;
            else if (v instanceof Short) bytes += 2;
            else if (v instanceof Integer || v instanceof Float) bytes += 4;
            else if (v instanceof Long || v instanceof Double) bytes += 8;

            else if (v instanceof String s) bytes += stringSize(s);
            else if (v instanceof JsonObject b) {
                offset[0]++;
                int vl = fillSizes(b, offsets, offset);
                bytes += varIntSize(vl) + vl;
            } else if (v instanceof boolean[] a) bytes += varIntSize(a.length) + (a.length >> 3) + ((a.length & 7) != 0 ? 1 : 0);
            else if (v instanceof byte[] a) bytes += varIntSize(a.length) + a.length;
            else if (v instanceof short[] a) bytes += varIntSize(a.length) + (a.length << 1);
            else if (v instanceof int[] a) bytes += varIntSize(a.length) + (a.length << 2);
            else if (v instanceof long[] a) bytes += varIntSize(a.length) + (a.length << 3);
            else if (v instanceof float[] a) bytes += varIntSize(a.length) + (a.length << 2);
            else if (v instanceof double[] a) bytes += varIntSize(a.length) + (a.length << 3);

            else if (v instanceof String[] a) {
                bytes += varIntSize(a.length);
                for (int i = 0; i < a.length; i++)
                    bytes += stringSize(a[i]);
            } else if (v instanceof JsonObject[] a) {
                bytes += varIntSize(a.length);
                for (int i = 0; i < a.length; i++) {
                    offset[0]++;
                    int vl = fillSizes(a[i], offsets, offset);
                    bytes += varIntSize(vl) + vl;
                }
            }
            else throw new IllegalArgumentException();
        }
        if (offsets != null)
            offsets[idx] = bytes;
        return bytes;
    }
}
