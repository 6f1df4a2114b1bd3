/*
 * Holds the shared state for warning matching: preferences, two lookup helpers and one mutable
 * candidates list. It builds a CandidateFilter and a SnapCandidates that both keep a reference
 * back to this engine, so all three share that list and those preferences. isWarningEnabled
 * answers a per-type preference lookup. isOnPath decides whether a point lies near a polyline by
 * taking the smallest distance from the point to any of the polyline's segments.
 */
package app.snap.match;

import app.geo2.Coordinate;
import app.preferences.DefaultPreferences;
import app.resources.PreferenceIds;
import app.route.RouteEntry;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;
import app.util.GeoMath;

import java.util.ArrayList;
import java.util.List;


public class SnapEngine {

    public final CandidateFilter filter;
    public final SnapCandidates candidateSet;
    public final DefaultPreferences network;
    public final TileSourceTileStacksSelector lookup;
    public final PlaceFilter lookupFactory;
    /**
     * Filled by CandidateFilter.collectCandidates; nothing here ever empties it.
     */
    public final List<RouteEntry> candidates = new ArrayList<>();

    public SnapEngine(DefaultPreferences network, TileSourceTileStacksSelector lookup, PlaceFilter lookupFactory) {
        this.network = network;
        this.lookup = lookup;
        this.lookupFactory = lookupFactory;
        // Passing this runs after the three fields above are assigned, so both helpers receive an
        // engine whose preferences and lookups are already set.
        this.filter = new CandidateFilter(this);
        this.candidateSet = new SnapCandidates(this);
    }

    public boolean isWarningEnabled(int typeId) {
        // The key is built per warning type; for example, typeId 7 reads
        // "warning.types.settings.7".
        return network.getBooleanForResource("warning.types.settings." + typeId, PreferenceIds.pref_warning_settings);
    }

    public boolean isOnPath(final Coordinate center, final Iterable<Coordinate> points) {
        final double lat = center.getLatitude();
        final double lon = center.getLongitude();
        final double[] result = new double[2];

        // Starts at infinity, so an iterable with fewer than two points checks no segment and the
        // method returns false.
        double g = Double.POSITIVE_INFINITY;
        Coordinate to = null;
        // Here `to` holds the previous point and `from` the current one; each consecutive pair
        // forms one segment, starting with the second point.
        for (final Coordinate from : points) {
            if (to != null) {
                final double lon1 = to.getLongitude();
                final double lat1 = to.getLatitude();
                final double lon2 = from.getLongitude();
                final double lat2 = from.getLatitude();
                // Writes the projected point into result as longitude at index 0 and latitude at
                // index 1, which is why the distance call below reads result[1] before result[0].
                GeoMath.projectOntoSegment(result, lon, lat, lon1, lat1, lon2, lat2);
                g = Math.min(g, GeoMath.distance(lat, lon, result[1], result[0]));
            }

            to = from;
        }

        // The comparison is strict, so a minimum distance of exactly 0.050 in GeoMath.distance
        // units counts as off the path.
        return g < 0.050;
    }      

}
