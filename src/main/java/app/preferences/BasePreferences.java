/*
 * Wraps one SharedPreferences file behind typed getters and setters keyed by PreferenceKey values,
 * with defaults read from each key's own resource. Subclasses choose the file in openPreferences
 * and map raw key strings back to keys in findKey. Every setter commits synchronously. The object
 * registers itself as the SharedPreferences change listener when listeners are added. On each
 * change it resolves the key, notifies the plain listeners, then calls onValueChanged for subclass
 * handling.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BasePreferences<T extends PreferenceKey> implements OnSharedPreferenceChangeListener {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BasePreferences.class);

    public final Resources resources;
    public final List<ChangeListener> listeners;
    public final SharedPreferences prefs;

    /**
     * openPreferences is called from this constructor before any subclass field initialisers run,
     * so implementations may rely only on the Context argument.
     */
    public BasePreferences(Context context) {
        this.resources = context.getResources();
        this.listeners = new ArrayList<ChangeListener>();
        this.prefs = openPreferences(context);

    }

    public abstract SharedPreferences openPreferences(Context c);

    public abstract T findKey(Resources r, String key);

    public final String getString(T key, String defaultValue) {
        return prefs.getString(key.getResourceName(resources), defaultValue);
    }

    public boolean contains(T key) {
        return prefs.contains(key.getResourceName(resources));
    }

    /**
     * The default comes from an integer resource, so an unset float preference can only default to
     * a whole number; e.g. an integer resource of 3 yields 3.0f.
     */
    public float getFloat(T key) {
        int resId = key.getResId();
        int value = resources.getInteger(resId);
        return prefs.getFloat(key.getResourceName(resources), value);
    }

    public boolean getBoolean(T key) {
        int resId = key.getResId();
        return prefs.getBoolean(key.getResourceName(resources), resources.getBoolean(resId));
    }

    public int getInt(T key) {
        int resId = key.getResId();
        int integer = resources.getInteger(resId);
        return prefs.getInt(key.getResourceName(resources), integer);
    }

    /**
     * The default is the integer resource widened to long. A value stored under this name with
     * another type makes SharedPreferences throw ClassCastException.
     */
    public long getLong(T key) {
        int resId = key.getResId();
        int integer = resources.getInteger(resId);
        return prefs.getLong(key.getResourceName(resources), (long) integer);
    }

    public String getStringOrDefault(T key) {
        int resId = key.getResId();
        return getString(key, resources.getString(resId));
    }

    public String getStringOrNull(T key) {
        return prefs.getString(key.getResourceName(resources), null);
    }

    /**
     * The value is stored as a string and parsed on every read. A stored or default string that is
     * not a decimal integer makes Integer.parseInt throw NumberFormatException. putIntAsString
     * writes the matching form.
     */
    public int getStringAsInt(T key) {
        String s = prefs.getString(key.getResourceName(resources), resources.getString(key.getResId()));
        return Integer.parseInt(s);
    }

    /**
     * Arrays are stored as one JSON array string. An unset key reads as "[]" and gives an empty
     * array, and malformed JSON is logged and also gives an empty array. JSONArray.getString
     * coerces non-string elements, e.g. [1,2] gives {"1","2"}.
     */
    public String[] getStringArray(T key) {
        final String json = prefs.getString(key.getResourceName(resources), "[]");
        try {
            final JSONArray jsonArray = new JSONArray(json);
            final String[] result = new String[jsonArray.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = jsonArray.getString(i);
            }
            return result;
        } catch (JSONException e) {
            log.error("JSON error", e);
            return new String[0];
        }
    }

    /**
     * Each element from getStringArray is parsed with Integer.valueOf. Unlike the JSON errors
     * above, a non-numeric element is not caught and throws NumberFormatException.
     */
    public int[] getIntArray(T key) {
        String[] stringArray = getStringArray(key);
        int[] result = new int[stringArray.length];
        int i = 0;
        for (String s : stringArray) {
            result[i++] = Integer.valueOf(s);
        }
        return result;
    }

    public boolean getBooleanForResource(String string, int res) {
        return prefs.getBoolean(string, resources.getBoolean(res));
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored here
     * and in the other setters.
     */
    public void putBoolean(T key, boolean value) {
        prefs.edit().putBoolean(key.getResourceName(resources), value).commit();
    }

    public void putInt(T key, int value) {
        prefs.edit().putInt(key.getResourceName(resources), value).commit();
    }

    public void putIntAsString(T key, int value) {
        putString(key, Integer.toString(value));
    }

    public void putString(T key, String value) {
        prefs.edit().putString(key.getResourceName(resources), value).commit();
    }

    public void putFloat(T key, Float currentDayOffset) {
        prefs.edit().putFloat(key.getResourceName(resources), currentDayOffset).commit();
    }

    public void putLong(T key, long value) {
        prefs.edit().putLong(key.getResourceName(resources), value).commit();
    }

    /**
     * Stored as JSON text so getStringArray can rebuild it; e.g. {"a","b"} is saved as ["a","b"].
     */
    public void putStringArray(T key, String[] value) {
        String json = new JSONArray(Arrays.asList(value)).toString();
        prefs.edit().putString(key.getResourceName(resources), json).commit();
    }

    public void putIntArray(T key, int[] value) {
        String[] strings = new String[value.length];
        int i = 0;
        for (int intElement : value) {
            strings[i++] = Integer.toString(intElement);
        }
        putStringArray(key, strings);
    }

    public void remove(T key) {
        prefs.edit().remove(key.getResourceName(resources)).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * Under the listeners lock, registers this object with SharedPreferences when hasNoListeners()
     * reports true; subclasses redefine that test. A listener already present is not added twice.
     */
    public void addListener(ChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }

        synchronized (listeners) {
            if (hasNoListeners()) {
                prefs.registerOnSharedPreferenceChangeListener(this);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ChangeListener listener) {
        synchronized (listeners) {
            // Unregisters only if the listener was actually removed and allListenersRemoved() then
            // reports nothing left. In FilteredPreferences that also requires the filtered map to
            // be empty.
            if (listeners.remove(listener) && allListenersRemoved()) {
                prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }

    /**
     * Clears and unregisters unconditionally without taking a lock. releaseListeners is the
     * variant that runs this under the listeners lock.
     */
    public void unregisterAll() {
        listeners.clear();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    public void releaseListeners() {
        synchronized (listeners) {
            if (!allListenersRemoved()) {
                unregisterAll();
            }
        }
    }

    public boolean hasNoListeners() {
        return listeners.isEmpty();
    }

    public boolean allListenersRemoved() {
        return listeners.isEmpty();
    }

    /**
     * Override to handle concrete preferences in derived classes via mapping to enum values
     */
    public void onValueChanged(T key) {
    }

    /**
     * Keys that findKey cannot resolve (null) are ignored. Listeners are copied to an array under
     * the lock and called outside it, so a callback may add or remove listeners without a
     * ConcurrentModificationException. onValueChanged runs after all plain listeners.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        final T key = findKey(resources, changedKey);
        if (key != null) {
            ChangeListener[] changeListeners;
            synchronized (listeners) {
                changeListeners = listeners.toArray(new ChangeListener[listeners.size()]);
            }
            for (ChangeListener listener : changeListeners) {
                listener.onChanged(this, key);
            }
            onValueChanged(key);
        }
    }

    public static interface ChangeListener<D extends BasePreferences, B extends PreferenceKey> {
        void onChanged(D preferences, B key);
    }
}
