/*
 * Groups warnings into item collectors keyed by the tile containing each warning's location at the
 * given zoom, all filled during construction.
 */
package app.map.overlay;

import g.a.tf.model.binary.TileIdentifier;
import app.model2.Warning;

import java.util.Collection;

public class ShapeList extends ResultCache {

    public ShapeList(byte zoom, Collection<Warning> warnings) {
        for (Warning warning : warnings) {
            // Warnings in the same tile share one collector, created on first use.
            TileIdentifier tile = TileIdentifier.forCoordinate(zoom, warning.location);
            ((ItemCollector) getOrCreate(tile)).add(warning);
        }
    }

    @Override
    public Object create() {
        return new ItemCollector();
    }

}
