/*
 * Pushes each snapped location into the map's observable state. Each route update updates the
 * shared point overlay to the snapped position. If an alternative route is given, the compass
 * rotation is set to the bearing toward that route's next waypoint. The speed view is updated from
 * the record's speed, and the snap result is handed to the presenter to draw. The presenter is
 * cast to both MapOverlay and BaseMapPresenter, so it must be both.
 */
package app.ui2;

import app.util.GeoMath;
import app.planner.listener.RouteListener;
import app.map.panel.CompassState;
import app.map.panel.PointOverlay;
import app.map.render.BaseMapPresenter;
import app.map.render.MapOverlay;
import app.map.render.MapPresenterMarker;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.manager.AlternativeRoute;
import app.geo2.Coordinate;

import java.util.Collection;

public class LocationUpdateHandler implements RouteListener {

    public final MapPresenterMarker presenter;

    /**
     * The data from the latest snap; it is replaced on every onRoutesReady call.
     */
    public SnapResult.SnapData snapData;

    public CompassState compassState;

    public final PointOverlay pointOverlay;

    public LocationUpdateHandler(MapPresenterMarker mapPresenterMarker, PointOverlay pointOverlay, CompassState compassState) {
        this.presenter = mapPresenterMarker;
        this.pointOverlay = pointOverlay;
        this.compassState = compassState;
    }

    @Override
    public void onClear() {
        ((MapOverlay) this.presenter).speedView.setSpeed(0.0f);
    }

    @Override
    public void onRoutesReady(SnapResult snapResult, AlternativeRoute alternativeRoute, Collection<RouteEntry> collection) {
        // The snapped position, not the raw fix, drives both the point overlay and the bearing.
        this.snapData = snapResult.data;
        Coordinate coordinate = this.snapData.snappedPosition;
        PointOverlay pointOverlay = this.pointOverlay;
        pointOverlay.point = coordinate;
        pointOverlay.notifyObservers();
        if (alternativeRoute != null) {
            Coordinate next = alternativeRoute.nextWaypoint().getLocationInfo();
            CompassState compassState = this.compassState;
            float bearing = (float) GeoMath.bearing(coordinate, next);
            // Observers are notified only when the bearing actually changes, so unchanged bearings
            // cause no redraw.
            if (compassState.rotation != bearing) {
                compassState.rotation = bearing;
                compassState.notifyObservers();
            }
        }
        Float speed = snapResult.getRecord().getSpeedKmh();
        MapOverlay mapOverlay = (MapOverlay) this.presenter;
        // Null speed becomes NaN, infinite speed becomes 0, and anything else passes through: 42.5
        // stays 42.5.
        float f = speed == null ? Float.NaN : Float.isInfinite(speed.floatValue()) ? 0.0f : speed.floatValue();
        mapOverlay.speedView.setSpeed(f);
        // The snap result is stored as the current route before it is shown.
        BaseMapPresenter baseMapPresenter = (BaseMapPresenter) this.presenter;
        baseMapPresenter.currentRoute = snapResult;
        baseMapPresenter.showRoute(snapResult, baseMapPresenter.mapState.expanded);
    }
}
