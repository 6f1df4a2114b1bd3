/*
 * Splits a sequence of indexed points into per-tile runs at one zoom level and records each run as
 * a path command in the BucketHolder cached for its tile. placeLabels walks the input and clips
 * every segment that leaves the current tile at the tile border, inserting an Anchor at the
 * crossing and moving to the neighbouring tile. addPoint buffers points while the tile stays the
 * same and flushes the buffer when it changes. The crossing ends the old run and starts the new
 * one, so adjacent runs share their border point.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.TileIdentifier;
import app.ui.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathLabeler {

    public final byte zoom;
    public final List<IndexedPoint> points;
    public final double scale;
    public final boolean repeat;
    /**
     * The last point placed; it always lies in tile, and each new segment is clipped starting from
     * it.
     */
    public IndexedPoint lastPoint;
    /**
     * tile holds lastPoint; runTile is the tile of the buffered points and stays null until the
     * first run starts.
     */
    public TileIdentifier tile;
    public TileIdentifier runTile;
    public final RenderStateFactory anchors;
    /**
     * Recorder of the most recently flushed run; flushPath flushes it even when no run is
     * buffered, and placeLabels clears it at the end.
     */
    public CommandRecorder recorder;

    public PathLabeler(byte zoom, double scale, boolean repeat) {
        this.zoom = zoom;
        this.scale = scale;
        this.repeat = repeat;
        this.points = new ArrayList<IndexedPoint>();
        this.anchors = new RenderStateFactory();
    }

    public final void addPoint(IndexedPoint point, float bias, byte changed) {
        if (this.tile.equals(this.runTile)) {
            IndexedPoint lastPoint = this.lastPoint;
            IndexedPoint lastVertex = this.points.get(this.points.size() - 1);
            // The buffer must end with lastPoint, compared by index and location, so each run
            // stays continuous; a mismatch throws.
            if (!(lastPoint == null ? lastVertex == null : lastVertex != null && lastPoint.getIndex() == lastVertex.getIndex() && lastPoint.getLocation().equals(lastVertex.getLocation()))) {
                throw new IllegalStateException();
            }
            this.points.add(point);
        } else {
            if (this.runTile != null) {
                flushPath(bias, changed);
            }
            // A new run starts from lastPoint, which is the border crossing right after a tile
            // change.
            this.points.add(this.lastPoint);
            this.points.add(point);
            this.runTile = tile;
        }
    }

    /**
     * Flag bit 8 marks changed == 1 and bit 4 marks repeat; the distance is bias times scale, and
     * changed itself goes out as the shape flags.
     */
    public final void flushPath(float bias, byte changed) {
        byte flags = 0;
        if (changed == 1) {
            flags |= 8;
        }
        if (repeat) {
            flags |= 4;
        }
        if (this.runTile != null) {
            // The buffer is copied because it is cleared straight after recording.
            this.recorder = ((BucketHolder) this.anchors.getOrCreate(this.runTile)).recorder;
            this.recorder.addPath(new ArrayList<IndexedPoint>(this.points), (float) (bias * this.scale), flags, changed);
        }
        if (this.recorder != null) {
            this.recorder.flush();
        }
        this.points.clear();
    }

    /**
     * The first point only seeds lastPoint and its tile. A later point inside the current tile is
     * added directly; otherwise the segment is cut at one tile border per pass until the point
     * falls inside the current tile. With a single input point no path is recorded.
     */
    public void placeLabels(List<IndexedPoint> points) {
        for (IndexedPoint snapPoint : points) {
            if (this.lastPoint == null) {
                this.lastPoint = snapPoint;
                this.tile = TileIdentifier.forPoint(this.zoom, this.lastPoint.getLocation());
            } else {
                IndexedPoint curPoint = snapPoint;
                while (curPoint != null) {
                    Coordinate point = curPoint.getLocation();
                    if (Utils.contains(this.tile.getBounds(), point)) {
                        addPoint(curPoint, 1f, (byte) 0);
                        this.lastPoint = curPoint;
                        curPoint = null;
                    } else {
                        // Clip the segment against the tile border and continue in the neighbouring tile
                        Extent ext = this.tile.computeBounds(true);
                        GeoPoint min = GeoPoint.fromCoordinate(ext.first);
                        GeoPoint max = GeoPoint.fromCoordinate(ext.last);
                        GeoPoint leftPoint = GeoPoint.fromCoordinate(this.lastPoint.getLocation());
                        GeoPoint rightPoint = GeoPoint.fromCoordinate(curPoint.getLocation());
                        // These are long so the products in the crossing formulas are computed in
                        // 64 bits.
                        long pax = leftPoint.latIndex, pay = leftPoint.lonIndex;
                        int pbx = rightPoint.latIndex, pby = rightPoint.lonIndex;
                        int minLat = min.latIndex;
                        int maxLat = max.latIndex;
                        int minLon = min.lonIndex;
                        int maxLon = max.lonIndex;
                        long tvx = pbx - pax, tvy = pby - pay;
                        GeoPoint hClipPoint = null, vClipPoint = null;
                        int hClipMask = 0, vClipMask = 0;
                        // Example: from (0, 0) to (100, 50) with maxLat 80, the crossing is at lat
                        // 80, lon 0 + 80 * 50 / 100 = 40, with mask 1.
                        if (pbx >= maxLat) {
                            int nlon = (int) ((maxLat - pax) * tvy / tvx + pay);
                            hClipPoint = new GeoPoint(maxLat, nlon);
                            hClipMask = 1;
                        } else if (pbx < minLat) {
                            int nlon = (int) ((minLat - pax) * tvy / tvx + pay);
                            hClipPoint = new GeoPoint(minLat, nlon);
                            hClipMask = 2;
                        }
                        if (pby >= maxLon) {
                            int nlat = (int) ((maxLon - pay) * tvx / tvy + pax);
                            vClipPoint = new GeoPoint(nlat, maxLon);
                            vClipMask = 4;
                        } else if (pby < minLon) {
                            int nlat = (int) ((minLon - pay) * tvx / tvy + pax);
                            vClipPoint = new GeoPoint(nlat, minLon);
                            vClipMask = 8;
                        }
                        // hClip is the distance to the longitude-border crossing and vClip to the
                        // latitude-border one; a missing crossing counts as infinitely far.
                        double hClip = vClipPoint != null ? Math.hypot((vClipPoint.latIndex - pax), (vClipPoint.lonIndex - pay)) : Double.POSITIVE_INFINITY;
                        double vClip = hClipPoint != null ? Math.hypot(hClipPoint.latIndex - pax, hClipPoint.lonIndex - pay) : Double.POSITIVE_INFINITY;
                        byte mask = 0;
                        GeoPoint pp2;
                        // The nearer crossing is taken, since it is where the segment leaves the
                        // tile.
                        if (hClip < vClip) {
                            pp2 = vClipPoint;
                            mask = (byte) vClipMask;
                        } else if (vClip < hClip) {
                            pp2 = hClipPoint;
                            mask = (byte) hClipMask;
                        } else {
                            // On a tie both crossings must be the same corner point, and both mask
                            // bits apply; no crossing at all also lands here and throws.
                            if (vClipPoint == null || !vClipPoint.equals(hClipPoint)) {
                                throw new IllegalStateException("hClipPoint is null or it's not equals to vClipPoint");
                            }
                            pp2 = vClipPoint;
                            mask = (byte) (hClipMask | vClipMask);
                        }
                        IndexedPoint lastPoint = this.lastPoint;
                        IndexedPoint curPointLocal = curPoint;
                        // Fraction of the segment up to the crossing; in the example above,
                        // hypot(80, 40) / hypot(100, 50) = 0.8.
                        double bias = Math.min(hClip, vClip) / Math.hypot(tvx, tvy);
                        // Adding 0.5 before the cast rounds a non-negative interpolated index to
                        // the nearest integer.
                        int nindex = (int) (0.5 + Utils.interpolate(lastPoint.getIndex(), curPointLocal.getIndex(), bias));
                        IndexedPoint nstep = new Anchor(pp2, nindex);
                        // Called while tile is still the old tile, so the crossing closes the old
                        // run.
                        addPoint(nstep, 1f, (byte) 0);

                        TileIdentifier currentTile = this.tile;
                        // Bits 1 and 2 move px by one tile step, bits 4 and 8 move py, and a
                        // corner crossing moves both.
                        int tileStep = 1 << (32 - currentTile.level);
                        int px = currentTile.getBaseCode();
                        int py = currentTile.code << 16;
                        if ((mask & 1) != 0) {
                            px += tileStep;
                        } else if ((mask & 2) != 0) {
                            px -= tileStep;
                        }
                        if ((mask & 4) != 0) {
                            py += tileStep;
                        } else if ((mask & 8) != 0) {
                            py -= tileStep;
                        }
                        py = (py >> 16) & 0xffff;
                        this.tile = new TileIdentifier(py | px, currentTile.level);
                        this.lastPoint = nstep;
                        // The crossing must lie inside the new tile, or the neighbour step was
                        // inconsistent and it throws.
                        if (!Utils.contains(this.tile.computeBounds(true), this.lastPoint.getLocation())) {
                            throw new IllegalStateException();
                        }
                        // The same point is handled again, now starting from the crossing and
                        // checked against the new tile.
                        curPoint = curPointLocal;
                    }
                }
            }
        }
        // Emits the last run; the resets below let the next call start clean.
        flushPath(1.0f, (byte) 0);
        this.recorder = null;
        this.lastPoint = null;
        this.runTile = null;
        this.tile = null;
    }

    public static final class Anchor implements IndexedPoint {

        public final Coordinate feature;
        public final int distance;

        public Anchor(Coordinate feature, int distance) {
            this.feature = feature;
            this.distance = distance;
        }

        @Override
        public Coordinate getLocation() {
            return this.feature;
        }

        @Override
        public int getIndex() {
            return this.distance;
        }

    }

}
