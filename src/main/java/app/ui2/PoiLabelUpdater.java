/*
 * Keeps the two road labels in step with the map location. refresh names either the selected map
 * item or, with no item, the road the location snaps to; reset clears the labels, the guidance
 * listener and pending model state. lastUpdate links them: refresh stamps it, and expireIfStale
 * resets once five seconds pass without a refresh.
 */
package app.ui2;

import android.content.res.Resources;
import android.os.SystemClock;

import com.welrira.WelriRa.R;

import app.core.service.NavigationController;
import app.core.service.ServiceMarker;
import app.geo2.Coordinate;
import g.a.tf.model.Area;
import g.a.tf.model.binary.RoadLayer;
import app.guidance.alerts.AbstractGuidance;
import app.map.overlay.MapItem;
import app.map.panel.MapLocationModel;
import app.map.panel.RoadInfoState;
import app.map.panel.SelectedRouteOverlay;
import app.model2.FavoriteLocation;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportStop;
import app.model2.Waypoint;
import app.render.DrawableEntry;
import app.route.snap.RouteSnapper2;
import app.route.snap.SnapController;
import app.route.snap.SnapResult;
import app.util.FormatUtils;

import java.util.Iterator;

public class PoiLabelUpdater {
	public final Resources resources;
	public final MapLocationModel routeState;
	public final SelectedRouteOverlay overlay;
	public final SnapController registry;
	public final RoadInfoState labels;
	public final ServiceMarker mapController;

    /**
     * Elapsed realtime of the last refresh in milliseconds; 0 means reset, which stops
     * expireIfStale from firing again.
     */
    public long lastUpdate;
    /**
     * Optional; every use is null-checked.
     */
    public AbstractGuidance listener;

    public PoiLabelUpdater(MapLocationModel model, SnapController registry, RoadInfoState label, SelectedRouteOverlay overlay, Resources resources, ServiceMarker mapController) {
        this.routeState = model;
        this.overlay = overlay;
        this.registry = registry;
        this.labels = label;
        this.resources = resources;
        this.mapController = mapController;
    }

    public void reset() {
        labels.setRoad(null, null);
        if (listener != null) {
            listener.reset();
        }
        if (overlay != null) {
            overlay.notifyObservers();
        }

        routeState.flushPending();
        // Zeroed last, so the reset is not repeated until another refresh.
        lastUpdate = 0;
    }

    public void refresh() {
        // Stamped first, even when the snap below yields nothing.
        lastUpdate = SystemClock.elapsedRealtime();

        if (routeState.source != null) {
            // A non-null source must be a DrawableEntry; its item supplies the names.
            MapItem item = ((DrawableEntry) routeState.source).item;

            String primaryName;
            final Waypoint style = item.getStyle();
            if (style != null) {
                FavoriteLocation favorite = ((NavigationController) mapController).dataStore.userLocations.findWaypoint(style);
                StringBuilder builder = new StringBuilder();
                if (favorite != null && FormatUtils.isNotBlank(favorite.label)) {
                    // Example: label Home on a waypoint named Office whose location is Main St
                    // gives <Home>Office; when the two names match, only <Home>.
                    builder.append('<').append(favorite.label).append('>');
                    if (!style.getName().equals(style.getLocationInfo().getName())) {
                        builder.append(style.getName());
                    }
                    primaryName = builder.toString();
                } else {
                    builder.append(style.getName());
                    primaryName = builder.toString();
                }
            } else {
                final Iterator<PublicTransportOrder> iter = item.getMembers().iterator();
                // Without a waypoint, the first transit member names the item, told whether more
                // follow; with no members the item's title is used.
                primaryName = iter.hasNext() ? describeStep(iter.next(), iter.hasNext()) : item.getTitle();
            }

            String secondaryName;
            final Waypoint locationStyle = item.getStyle();

            if (locationStyle != null) {
                secondaryName = locationStyle.getLocationInfo().getName();
            } else {
                // The first member is skipped here: a second member is described as secondary,
                // while a lone member gives its stop name in brackets or, for vehicle type 6, its
                // direction.
                final Iterator<PublicTransportOrder> iter = item.getMembers().iterator();
                if (iter.hasNext()) {
                    final PublicTransportOrder road = iter.next();
                    if (iter.hasNext()) {
                        secondaryName = describeStep(iter.next(), true);
                    } else {
                        final PublicTransportStop stop = road.stop;
                        if (stop != null && FormatUtils.isNotBlank(stop.name)) {
                            secondaryName = "(" + stop.name + ")";
                        } else if (road.vehicleType == 6) {
                            secondaryName = road.lineDir;
                        } else {
                            secondaryName = null;
                        }
                    }
                } else {
                    secondaryName = null;
                }
            }

            labels.setRoad(primaryName, secondaryName);
            if (listener != null) {
                listener.reset();
            }
        } else {
            Coordinate point = routeState.getPoint();

            // registry.snapTarget must be a RouteSnapper2. A null result leaves the labels as
            // they were.
            SnapResult result = ((RouteSnapper2) registry.snapTarget).snap(point);
            if (result != null) {
                String[] names = result.roadNames;
                // Missing names become two nulls, so both labels clear.
                if (names == null) {
                    names = new String[2];
                }
                Area closest = result.road;
                // The segment's parking payment becomes the overlay's selected route; closest must
                // be a RoadLayer.RoadSegment.
                if (closest != null) {
                    overlay.setSelectedRoute(((RoadLayer.RoadSegment) closest).getParkingPayment());
                }
                labels.setRoad(names[0], names[1]);
                // Only snap results update the speed alert; the item branch resets the listener
                // instead.
                if (listener != null) {
                    listener.updateSpeedAlert(result);
                }
            }
        }
    }

    public void expireIfStale() {
        final long now = SystemClock.elapsedRealtime();
        // Example: stamped at 10000, a call at 15001 resets, while one at 15000 does not.
        if ((now - lastUpdate) > 5000 && lastUpdate > 0) {
            reset();
        }
    }

    /**
     * Builds one transit step's text from the boarding or alighting string, the line name and the
     * direction or stop.
     */
    public final String describeStep(PublicTransportOrder road, boolean hasMoreMembers) {
        String lane = road.lineName;
        // Vehicle type 6 gives the line name alone, with neither prefix nor direction.
        if (road.vehicleType != 6) {
            StringBuilder builder = new StringBuilder();
            // Types other than 0 and 1 get no prefix and no suffix, only the line name.
            switch (road.type) {
                case 0:
                    builder.append(resources.getString(R.string.pto_get_on));
                    builder.append(' ');
                    break;
                case 1:
                    builder.append(resources.getString(R.string.pto_get_off));
                    builder.append(' ');
                    break;
            }
            builder.append(lane);

            switch (road.type) {
                case 0:
                    builder.append(" > ");
                    builder.append(road.lineDir);
                    break;
                case 1:
                    // An alighting stop is named only when more members follow and its name is not
                    // blank.
                    if (hasMoreMembers) {
                        final PublicTransportStop stop = road.stop;
                        if (stop != null) {
                            final String name = stop.name;
                            if (FormatUtils.isNotBlank(name)) {
                                builder.append(" (");
                                builder.append(name);
                                builder.append(')');
                            }
                        }
                    }
                    break;
            }

            return builder.toString();
        } else {
            return lane;
        }
    }
}
