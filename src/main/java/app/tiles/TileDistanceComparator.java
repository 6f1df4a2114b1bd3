/*
 * Orders tiles by the distance from a fixed origin to the centre of each tile's bounds, with the
 * centre computed through the supplier.
 */
package app.tiles;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.TileIdentifier;
import app.util.ViewUtils;

import java.util.Comparator;

/**
 * comparator tests the distance to a location
 */
public final class TileDistanceComparator<T> implements Comparator<T> {
    public final RadialTileIdsSupplier distanceProvider;
    public final Coordinate origin;

    public TileDistanceComparator(final RadialTileIdsSupplier distanceProvider, final Coordinate origin) {
        this.distanceProvider = distanceProvider;
        this.origin = origin;
    }

    @Override
    public final int compare(T a, T b) {
        // Elements must be TileIdentifier instances or the cast throws; both distances are
        // recomputed on every comparison.
        final Double aDistance = GeoMath.distance(origin, distanceProvider.centerOf(((TileIdentifier) a).getBounds()));
        final Double bDistance = GeoMath.distance(origin, distanceProvider.centerOf(((TileIdentifier) b).getBounds()));
        return ViewUtils.compareValues(aDistance, bDistance);
    }
}
