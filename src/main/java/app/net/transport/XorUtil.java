package app.net.transport;

public class XorUtil {
    public static byte[] xor(byte[] first, byte[] second) {
        int length = first.length;
        if (length == second.length) {
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                result[i] = (byte) (first[i] ^ second[i]);
            }
            return result;
        }
        throw new IllegalArgumentException();
    }
}
