/*
 * Keeps one ObjectCache per HashWrapper key. retainKeys rebuilds the map to exactly the given
 * keys: caches of surviving keys are reused, dropped ones are released and invalidated, and new
 * keys get fresh caches. getOrCreate adds a cache for a single key on first use.
 */
package app.render;

import app.model2.HashWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry<S, T extends EventDispatcher> {

    public Map<HashWrapper, ObjectCache<S, T>> entries = new HashMap<>();

    /**
     * Removes entries for non-existing sections, keep the remained.
     */
    public void retainKeys(List<HashWrapper> keys) {
        Map<HashWrapper, ObjectCache<S, T>> newEntries = new HashMap<>();
        for (HashWrapper wrapper : keys) {
            // Null placeholders mark the wanted keys; a key listed twice becomes one entry.
            newEntries.put(wrapper, null);
        }

        for (Map.Entry<HashWrapper, ObjectCache<S, T>> entry : entries.entrySet()) {
            HashWrapper hashWrapper = entry.getKey();
            ObjectCache<S, T> cache = entry.getValue();
            if (newEntries.containsKey(hashWrapper)) {
                newEntries.put(hashWrapper, cache);
            } else {
                // A dropped cache has its objects released before it is invalidated.
                cache.releaseAll();
                cache.invalidate();
            }
        }

        for (Map.Entry<HashWrapper, ObjectCache<S, T>> entry : newEntries.entrySet()) {
            HashWrapper hashWrapper = entry.getKey();
            ObjectCache<S, T> cache = entry.getValue();
            if (cache == null) {
                // Putting a value for a key already present is not a structural change, so this
                // does not disturb the running entrySet iteration.
                newEntries.put(hashWrapper, new ObjectCache<S, T>(hashWrapper));
            }
        }

        entries = newEntries;
    }

    public ObjectCache<S, T> getOrCreate(HashWrapper key) {
        if (!entries.containsKey(key)) {
            entries.put(key, new ObjectCache<S, T>(key));
        }
        return entries.get(key);
    }
}
