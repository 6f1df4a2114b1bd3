/*
 * Refers to one coordinate of a polyline through its handle and index.
 */
package app.map.overlay;

import app.geo2.Coordinate;

public class IndexedFeature implements IndexedPoint {

    public final Polyline.Handle handle;
    public final int index;

    public IndexedFeature(Polyline.Handle handle, int index) {
        this.handle = handle;
        this.index = index;
    }

    @Override
    public Coordinate getLocation() {
        // Looked up on every call, so the result follows the owner's current coordinate list.
        return this.handle.owner.coordinates.get(this.index);
    }

    @Override
    public int getIndex() {
        return 0;
    }

}
