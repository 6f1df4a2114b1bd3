package org.pelbelix.android.util;

public class ArrayUtils {

    /**
     * Returns a new array holding the elements of first followed by those of second.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
