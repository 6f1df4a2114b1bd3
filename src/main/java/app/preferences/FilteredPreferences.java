/*
 * Adds listeners that each watch only a chosen list of keys. They live in a map beside the base
 * listener list and count toward whether registration with SharedPreferences is kept. They are
 * called from onValueChanged, which the base class runs after its plain listeners.
 */
package app.preferences;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FilteredPreferences<D extends BasePreferences<T>, T extends PreferenceKey> extends BasePreferences<T> {
    public final Map<ChangeListener<D, T>, List<T>> filteredListeners = new HashMap<ChangeListener<D, T>, List<T>>();

    public FilteredPreferences(Context context) {
        super(context);

    }

    @Override
    public boolean allListenersRemoved() {
        return super.allListenersRemoved() && filteredListeners.isEmpty();
    }

    @Override
    public void unregisterAll() {
        filteredListeners.clear();
        super.unregisterAll();
    }

    @Override
    public boolean hasNoListeners() {
        return super.hasNoListeners() || filteredListeners.isEmpty();
    }

    /**
     * A listener already in the map keeps its first key list, and a later call with another list
     * does not replace it. The list is stored by reference, so later changes to it change the
     * filtering.
     */
    public void addFilteredListener(ChangeListener<D, T> listener, List<T> filteredKeys) {
        if (listener == null) {
            throw new NullPointerException();
        }

        synchronized (filteredListeners) {
            if (hasNoListeners()) {
                prefs.registerOnSharedPreferenceChangeListener(this);
            }

            if (!filteredListeners.containsKey(listener)) {
                filteredListeners.put(listener, filteredKeys);
            }

        }
    }

    /**
     * Works on a copy of the map taken under its lock, so callbacks may change the map. Each
     * listener fires only when its list contains the changed key.
     */
    @Override
    public void onValueChanged(T key) {
        final Map<ChangeListener<D, T>, List<T>> listenersClone;
        synchronized (filteredListeners) {
            listenersClone = new HashMap<ChangeListener<D, T>, List<T>>(filteredListeners);
        }

        for (Map.Entry<ChangeListener<D, T>, List<T>> entry : listenersClone.entrySet()) {
            ChangeListener<D, T> listener = entry.getKey();
            final List<T> filteredKeys = entry.getValue();
            if (filteredKeys.contains(key)) {
                listener.onChanged((D) this, key);
            }
        }
    }
}
