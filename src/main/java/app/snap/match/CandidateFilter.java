/*
 * Picks warning entries near the current snap and appends them to the shared candidate list of the
 * SnapEngine it was built with. It acts only when the callback's route exists and reports route
 * type one. An entry is kept when three checks all pass: its warning type is enabled in
 * preferences, its polyline passes within the engine's distance limit of the snapped position, and
 * its warning location lies within an angle of the current course.
 */
package app.snap.match;

import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteTileCallback;
import app.manager.AlternativeRoute;
import app.model2.Warning;
import app.route.RouteEntry;
import app.route2.OffsetSegment;
import app.route.snap.SnapResult;

import java.util.Collection;
import java.util.Collections;

public class CandidateFilter {

    public final SnapEngine engine;

    public CandidateFilter(SnapEngine engine) {
        this.engine = engine;
    }

    /**
     * The callback must really be a RouteController, or the cast throws ClassCastException.
     */
    public void collectCandidates(SnapResult snap, final RouteTileCallback callback) {
        final RouteController cnt = (RouteController) callback;
        final AlternativeRoute route = cnt.getRoute();

        if (route == null || !route.isRouteTypeOne()) {
            return;
        }

        // Iterates a read-only view of the live map-model values. Nothing is copied, so changes to
        // that map during the loop still show through.
        final Collection<RouteEntry> entries = Collections.unmodifiableCollection(cnt.mapModel.entries.values());
        for (final RouteEntry id : entries) {
            final Warning w = id.getLink();
            // The && chain stops at the first false check, so the polyline distance and angle
            // tests run only for enabled warning types.
            if (engine.isWarningEnabled(w.typeId)
                    && engine.isOnPath(snap.data.snappedPosition, id.getPoints())
                    && OffsetSegment.isWithinAngle(snap.data.snappedPosition, snap.getCourse(), w.location)) {
                // Appends to the engine's shared list without clearing it or checking for an
                // existing entry.
                engine.candidates.add(id);
            }
        }
    }    

}
