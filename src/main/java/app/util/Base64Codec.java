package app.util;

import android.util.Base64;

/**
 * Base64 text for binary values kept in preferences.
 */
public final class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Text that is not Base64 is reported as an AppException.
     */
    public static byte[] decode(String encoded) throws AppException {
        try {
            return Base64.decode(encoded, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new AppException("Bad Base64 text: " + e.getMessage());
        }
    }
}
