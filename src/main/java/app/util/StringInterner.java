package app.util;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Hands out one String instance for each distinct text read from bundles and JSON, so repeated
 * keys and values share memory. Entries go away once nothing else holds the string.
 */
public final class StringInterner {

    public static final StringInterner shared = new StringInterner();

    private final WeakHashMap<String, WeakReference<String>> pool = new WeakHashMap<>();

    /**
     * Returns the instance already handed out for an equal text, or value itself the first time.
     */
    public synchronized String intern(String value) {
        if (value == null) {
            return null;
        }
        WeakReference<String> ref = pool.get(value);
        String existing = ref != null ? ref.get() : null;
        if (existing != null) {
            return existing;
        }
        pool.put(value, new WeakReference<>(value));
        return value;
    }
}
