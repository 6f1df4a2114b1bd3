/*
 * Extends the camera quad with a second path and a map level taken from the camera's scaled
 * distance. Once the inherited update succeeds, it copies the corners, projects two more screen
 * points, picks mode from MapLevel.LEVELS and builds path from the four corners with its own
 * builder. If any projection fails, it falls back to mode 16 and a path at the camera center, and
 * returns false.
 */
package app.render;

import app.map.tiles.request.MapLevel;
import app.ui.balloon.contract.Copyable;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;

import java.util.Arrays;

public class RotatedHaze extends HazeQuad {
    public double[] coords;
    public byte mode;
    public Bounds path;
    public final Bounds.BoundsBuilder pathBuilder2;

    public RotatedHaze() {
        this.pathBuilder2 = new Extent.PointFactory();
        // Holds 12 doubles: the eight corner values copied from the quad, then two lng/lat pairs
        // at offsets 8 and 10.
        this.coords = new double[12];
    }

    @Override
    public boolean updateShapeInset(MapCamera frame, float offsetLeft, float offsetBottom, float offsetRight, float offsetTop) {
        if (super.updateShapeInset(frame, offsetLeft, offsetBottom, offsetRight, offsetTop)) {
            // Copies the eight corner values the parent just wrote, so the two extra projections
            // can go to offsets 8 and 10 of the same array.
            System.arraycopy(this.corners, 0, this.coords, 0, this.corners.length);
            if (frame.screenToLatLng(-1.0f, 0.0f, this.coords, 8) && frame.screenToLatLng(1.0f, 0.0f, this.coords, 10)) {
                double blLon = this.coords[0];
                double blLat = this.coords[1];
                double brLon = this.coords[2];
                double brLat = this.coords[3];
                double trLon = this.coords[4];
                double trLat = this.coords[5];
                double tlLon = this.coords[6];
                double tlLat = this.coords[7];
                for (MapLevel level : MapLevel.LEVELS) {
                    // Example: a scaled distance of 30000 gives 15.0. When ranges overlap, the
                    // last matching level wins; when none matches, mode keeps its previous value.
                    double mapScale = (float) (frame.getScaledDistance() / 2000.0d);
                    if (mapScale >= level.range.min && mapScale <= level.range.max) {
                        this.mode = level.level;
                    }
                }
                Bounds.BoundsBuilder pathBuilder = this.pathBuilder2;
                pathBuilder.reset();
                pathBuilder.includeXY(blLat, blLon);
                pathBuilder.includeXY(brLat, brLon);
                pathBuilder.includeXY(trLat, trLon);
                pathBuilder.includeXY(tlLat, tlLon);
                this.path = pathBuilder.build();
                return true;
            }
        }
        // Also reached when the parent update succeeded but one of the two extra projections
        // failed, so the inherited fields may already hold the new shape.
        this.mode = (byte) 16;
        this.path = new Extent(frame.center);
        return false;
    }

    @Override
    public Copyable copy() {
        return new RotatedHaze(this);
    }

    @Override
    public Object clone() {
        return new RotatedHaze(this);
    }

    /**
     * Takes mode, path and coords from the source; the inherited HazeQuad state comes from
     * HazeQuad's no-argument constructor.
     */
    public RotatedHaze(RotatedHaze rotatedHaze) {
        this.pathBuilder2 = new Extent.PointFactory();
        this.coords = new double[12];
        this.mode = rotatedHaze.mode;
        this.path = rotatedHaze.path == null ? null : rotatedHaze.path.copy();
        this.coords = rotatedHaze.coords != null ? Arrays.copyOf(rotatedHaze.coords, rotatedHaze.coords.length) : null;
    }
}
