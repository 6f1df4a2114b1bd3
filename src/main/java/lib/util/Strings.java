package lib.util;

/**
 * String building helpers for the packet descriptions of the transport layer.
 */
public final class Strings {

    private Strings() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends value and end to builder and returns the whole text.
     */
    public static String build(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String text, int value) {
        return text + value;
    }

}
