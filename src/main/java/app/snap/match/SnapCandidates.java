/*
 * Holds the snap result that Candidate objects read, plus a bounded per-warning cache of offset
 * segments. It also defines Candidate, an inner adapter that presents a Warning as a RouteEntry.
 * Because Candidate is a non-static inner class, every instance reads the enclosing object's route
 * field, so that field must be set before isFound is called.
 */
package app.snap.match;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.model2.Warning;
import app.route.RouteEntry;
import app.route2.OffsetSegment;
import app.route.snap.SnapResult;

import java.util.LinkedHashMap;
import java.util.Map;


public class SnapCandidates {

    public class Candidate implements RouteEntry {

        public Candidate(Warning key) {
            this.key = key;
        }

        public final Warning key;

        @Override
        public Warning getLink() {
            return key;
        }

        @Override
        public Iterable<Coordinate> getPoints() {
            return null;
        }

        /**
         * Math.cos treats the bearing from the snapped position to the warning as radians. The
         * result is true only for bearings strictly within a quarter turn of zero.
         */
        @Override
        public boolean isFound() {
            return Math.cos(GeoMath.bearing(route.data.snappedPosition, key.location)) > 0.0;
        }
    }

    /**
     * Must be non-null before any Candidate.isFound call, otherwise reading data throws
     * NullPointerException.
     */
    public SnapResult route;

    /**
     * The default LinkedHashMap constructor keeps insertion order, so eviction drops the
     * first-inserted warning rather than the least recently read one. Putting an existing key
     * again does not move it.
     */
    public final Map<Warning, OffsetSegment> cache = new LinkedHashMap<Warning, OffsetSegment>() {
        public static final long serialVersionUID = 1L;

        // Called after every put; returning true once size exceeds 20 removes the eldest entry, so
        // the map never holds more than 20 entries.
        @Override
        public boolean removeEldestEntry(final Map.Entry<Warning, OffsetSegment> eldest) {
            return size() > 20;
        }
    };

    public final SnapEngine engine;

    public SnapCandidates(SnapEngine engine) {
        this.engine = engine;
    }

}
