package app.hints.search.index;

import java.nio.charset.Charset;

/**
 * Words stand in the hint dictionary as their UTF-8 bytes.
 */
public class HintEncoder {

    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static byte[] encode(String word) {
        return word.getBytes(CHARSET);
    }

    public static String decode(byte[] bytes, int length) {
        return new String(bytes, 0, length, CHARSET);
    }
}
