package lib.core.io.text;

import java.io.UTFDataFormatException;

/**
 * Text helpers of the binary bundle format.
 */
public final class Utf8Decoder {

    private Utf8Decoder() {
    }

    /**
     * Decodes the UTF-8 form that PropertyWriter.writeString writes: one byte below 128, two bytes
     * up to 2047 (char 0 included), three bytes above, each surrogate half on its own.
     */
    public static String decodeUtf8(byte[] data, int offset, int length) throws UTFDataFormatException {
        char[] chars = new char[length];
        int count = 0;
        int end = offset + length;
        int i = offset;
        while (i < end) {
            int c = data[i++] & 0xff;
            if (c < 0x80) {
                chars[count++] = (char) c;
            } else if ((c & 0xe0) == 0xc0) {
                if (i >= end) {
                    throw new UTFDataFormatException();
                }
                int c2 = data[i++] & 0xff;
                if ((c2 & 0xc0) != 0x80) {
                    throw new UTFDataFormatException();
                }
                chars[count++] = (char) (((c & 0x1f) << 6) | (c2 & 0x3f));
            } else if ((c & 0xf0) == 0xe0) {
                if (i + 1 >= end) {
                    throw new UTFDataFormatException();
                }
                int c2 = data[i++] & 0xff;
                int c3 = data[i++] & 0xff;
                if ((c2 & 0xc0) != 0x80 || (c3 & 0xc0) != 0x80) {
                    throw new UTFDataFormatException();
                }
                chars[count++] = (char) (((c & 0x0f) << 12) | ((c2 & 0x3f) << 6) | (c3 & 0x3f));
            } else {
                throw new UTFDataFormatException();
            }
        }
        return new String(chars, 0, count);
    }

}
