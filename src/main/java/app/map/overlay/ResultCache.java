/*
 * Per-tile cache that builds a value with create on the first request and returns the stored one
 * afterwards. A null from create is stored but counts as absent, so create runs again next time.
 */
package app.map.overlay;

import g.a.tf.model.binary.TileIdentifier;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ResultCache<V> {
    public final Map<TileIdentifier, V> entries = new LinkedHashMap<>();

    public abstract V create();

    public final V getOrCreate(TileIdentifier tile) {
        V value = entries.get(tile);
        if (value == null) {
            value = create();
            entries.put(tile, value);
        }
        return value;
    }

}
