/*
 * Presents one route point as an indexed point. The location is the path point at the stored
 * position. The index is derived from path widths and the owner's kind.
 */
package app.render;

import app.manager.Path2;
import app.manager.PathSource;
import app.geo2.Coordinate;
import app.map.overlay.IndexedPoint;

public class RouteSegmentSource implements IndexedPoint {
    public final RecordList owner;
    public final int indices;

    public RouteSegmentSource(RecordList owner, int index) {
        this.owner = owner;
        indices = index;
    }

    @Override
    public int getIndex() {
        double width = ((Path2) owner.source.texture).getWidth(0);
        PathSource path = owner.source.texture;
        double segmentRecord = indices;
        // startRecord is the width measured at index 0 minus the width at this point's position;
        // both values come from the same path.
        double startRecord = width - ((Path2) path).getWidth((int) segmentRecord);
        return SegmentIndexer.indexFor(width, startRecord, owner.kind);
    }

    @Override
    public Coordinate getLocation() {
        return ((Path2) owner.source.texture).points.get(indices);
    }
}
