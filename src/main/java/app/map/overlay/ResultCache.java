package app.map.overlay;

import g.a.tf.model.binary.TileIdentifier;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one value per tile, made lazily by create() and held in insertion order.
 */
public abstract class ResultCache<$value> {
    public final Map<TileIdentifier, $value> entries = new LinkedHashMap<>();

    public abstract $value create();

    public final $value getOrCreate(TileIdentifier $pos) {
        $value $index = entries.get($pos);
        // A null returned by create() is stored, but it is created again on the next call.
        if ($index == null) {
            $index = create();
            entries.put($pos, $index);
        }
        return $index;
    }

}
