/*
 * Exposes the items of a warning list as positioned entries, one per warning, each placed at its
 * warning's location.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import g.a.tf.model.Anchored;
import g.a.tf.model.Positioned;
import app.model2.Warning;
import app.model2.WarningList;

public class LayerSet implements Renderable {
    public final WarningList warnings;

    public LayerSet(WarningList warnings) {
        this.warnings = warnings;
    }

    public int size() {
        // A null warning list counts as empty.
        return warnings != null ? warnings.items.length : 0;
    }

    public Positioned get(int index) {
        // Each call makes a new LayerItem; the index must be within 0 to size() - 1.
        return new LayerItem(index, warnings.items[index]);
    }

    public static class LayerItem extends IndexedPositioned implements Anchored {
        public Warning layer;

        public LayerItem(int index, Warning layer) {
            super(index);
            this.layer = layer;
        }

        @Override
        public Coordinate getLocation() {
            return this.layer.location;
        }
    }
}
