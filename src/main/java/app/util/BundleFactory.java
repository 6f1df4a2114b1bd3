package app.util;

import android.os.Bundle;

/**
 * Small builders for fragment arguments and for toString texts.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /**
     * A new Bundle that holds one string under key.
     */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle stringBundle(String key, String value) {
        return create(key, value);
    }

    /**
     * Puts the string only when it has content, so readers can test the key.
     */
    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        if (value != null && value.length() > 0) {
            bundle.putString(key, value);
        }
    }

    /**
     * A StringBuilder that starts with prefix.
     */
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder stringBuilder(String prefix) {
        return builder(prefix);
    }

    /**
     * The text of prefix followed by value; a null value reads "null".
     */
    public static String concat(String prefix, Object value) {
        return builder(prefix).append(value).toString();
    }

    /**
     * Appends the last value and the closing character, and returns the text.
     */
    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
