/*
 * Builds the list of items shown for a route: destination, route summary, via label, arrival time
 * with duration and distance, subclass items, and a group of intermediate waypoints with their
 * ETAs. buildItems runs this sequence and calls the hooks at fixed points, so subclasses pick the
 * summary icon and add their items between the distance row and the waypoints. Names come from the
 * planner's saved locations when a waypoint matches one. Times come from the ETA model when it has
 * values, else from the route summary.
 */
package app.map.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;

import app.data.RoutePlanner;
import app.geo2.Named;
import app.graphics.DrawableFactory;
import app.ar.ui.DoubleIconManeuverItem;
import app.ar.ui.DoubleTextManeuverItem;
import app.ar.ui.DrawableItem;
import app.ar.ui.ManeuverItem;
import app.ar.ui.WaypointsItem;
import app.tripplanner.RouteSummaryText;
import app.model2.AlertTypeList;
import app.model2.FavoriteLocation;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.Waypoint;
import app.manager.AlternativeRoute;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class RouteItemBuilder {
    public final Resources resources;
    public final RoutePlanner nameResolver;
    public final RouteTypeList routeProfiles;
    public final EtaModel routeTimes;
    /**
     * Created once in the constructor and never cleared here, so each buildItems call appends to
     * the items already in it.
     */
    public final List<ManeuverItem> items;
    public final AlternativeRoute routeState;
    public final DrawableFactory iconProvider;
    public final AlertTypeList vehicleProfile;
    public final boolean use24Hour;
    public final Context context;

    public RouteItemBuilder(Resources resources, RoutePlanner nameResolver, RouteTypeList routeProfiles, EtaModel routeTimes, AlternativeRoute alternative, DrawableFactory iconProvider, AlertTypeList vehicleProfile, boolean use24Hour, Context context) {
        this.resources = resources;
        this.nameResolver = nameResolver;
        this.routeProfiles = routeProfiles;
        this.routeTimes = routeTimes;
        this.routeState = alternative;
        this.iconProvider = iconProvider;
        this.vehicleProfile = vehicleProfile;
        this.use24Hour = use24Hour;
        this.items = new ArrayList<>();
        this.context = context;
    }

    public abstract void addExtraItems(RouteSummary summary);

    /**
     * Called after addExtraItems and before addFooterItems; does nothing unless overridden.
     */
    public void onRouteLoaded(RouteSummary summary) {}

    public abstract int getIconResId();

    public abstract void addFooterItems(RouteSummary summary);

    public abstract void getViewType();

    /**
     * Requires at least one route point, since the last point is read as the destination.
     */
    public List<ManeuverItem> buildItems() {
        RouteRequest w = routeState.routeRequest;
        ImmutableArrayCollection<Waypoint> points = w.routePoints;
        int count = points.items.length;
        RouteSummary summary = routeState.summary;
        RouteType routeType = routeProfiles.findById(summary.kind);
        List<ManeuverItem> items = this.items;

        // destination
        {
            Waypoint waypoint = points.items[count - 1];
            FavoriteLocation fv = nameResolver.findWaypoint(waypoint);
            String name = fv != null ? fv.getName() : waypoint.getName();
            Drawable drawable = resources.getDrawable(R.drawable.waypoint);
            Waypoint lastWaypoint = points.items[count - 1];
            FavoriteLocation lastPoint = nameResolver.findWaypoint(lastWaypoint);
            // The destination item is marked expandable (1) only when it matches a saved location
            // that has a label.
            boolean isExpandable = lastPoint != null && lastPoint.label != null;
            items.add(new DrawableItem(name, null, drawable, isExpandable ? 1 : 0));
        }
        // summary
        {
            getViewType();
            addSummaryItem(w, summary);
        }
        // via
        addViaItem(summary, routeType);
        // ETA and time/length
        {
            EtaModel eta = this.routeTimes;
            // The ETA model's last entry is the arrival time. When it is missing, arrival is the
            // route start plus the summary's duration in seconds, e.g. a start of 10:00 and a
            // timestamp of 1800 give 10:30 and a 30-minute duration.
            Long lastTime = eta.getEta(eta.getCount() - 1);
            StringBuilder sb = new StringBuilder();
            if (lastTime != null) {
                sb.append(FormatUtils.formatTimeShort(lastTime, use24Hour));
                sb.append(", ");
                sb.append(FormatUtils.formatDuration((lastTime - futureTimeOrNow(w.startDate)) / 1000, resources));
            } else {
                sb.append(FormatUtils.formatTimeShort(futureTimeOrNow(w.startDate ) + summary.timestamp * 1000L, use24Hour));
                sb.append(", ");
                sb.append(FormatUtils.formatDuration(summary.timestamp, resources));
            }
            EtaModel offset2 = this.routeTimes;
            Double lastOffset = offset2.getDistanceAt(offset2.getCount() - 1);
            items.add(new DoubleIconManeuverItem(resources.getDrawable(R.drawable.time), sb.toString(), resources.getDrawable(R.drawable.distance), FormatUtils.formatDistanceShort(lastOffset != null ? lastOffset : summary.length, resources)));
        }
        addExtraItems(summary);
        onRouteLoaded(summary);
        addFooterItems(summary);

        // waypoints
        {
            ImmutableArrayCollection<Waypoint> allPoints = w.routePoints;
            int size = allPoints.items.length;
            boolean hasUserLocation = w.userLocation.items.length > 0;
            // Intermediate points run from index 0 when a user location exists, else from 1, up to
            // the second-to-last point; only their count is used below.
            int i = hasUserLocation ? 0 : 1;
            int last = w.routePoints.items.length - 2;
            List<Waypoint> intermediates;
            if (i <= last) {
                intermediates = new ArrayList<Waypoint>(last - i + 1);
                for (; i <= last; ++i) {
                    intermediates.add(w.routePoints.items[i]);
                }
            } else {
                intermediates = Collections.emptyList();
            }
            int intermediateCount = intermediates.size();
            Integer userLocationIndex = w.userLocationIndex;
            // When the user's index lies inside the point list, points before it are left out.
            boolean skipBeforeUser = userLocationIndex != null && userLocationIndex < size;
            // True when the intermediate range started at 0, so the first point is listed. For
            // example, four points without a user location give two intermediates: indices 1 and 2
            // are listed, and 0 and 3 are not.
            boolean includeFirst = intermediateCount + 1 == size;
            WaypointsItem waypoints = null;
            int waypointsAt = 0;
            for(int j = 0; j < size; j++) {
                if ((!skipBeforeUser || j >= userLocationIndex) && (includeFirst || j != 0) && j != size - 1) {
                    // The group item is created on the first listed point, so no empty waypoint
                    // group is added.
                    if (waypoints == null) {
                        waypoints = new WaypointsItem(resources.getDrawable(R.drawable.waypoint));
                        items.add(waypoints);
                    }
                    Waypoint waypoint = allPoints.items[j];
                    Named n = nameResolver.findWaypoint(waypoint);
                    if (n == null) {
                        n = waypoint;
                    }
                    Long offset = null;
                    // ETAs are consumed in order, one per listed point, and only while the model
                    // has entries; points past its count get an empty time.
                    if (waypointsAt < routeTimes.getCount()) {
                        offset = routeTimes.getEta(waypointsAt++);
                    }
                    String name = n.describe();
                    // The time shown is the duration from the model's base time to that point, in
                    // seconds.
                    String absoluteEta = offset != null? FormatUtils.formatDuration((offset - routeTimes.getBaseTime()) / 1000, resources) : "";
                    waypoints.waypoints.add(new WaypointsItem.Waypoint(name, absoluteEta, waypoint));
                }
            }
        }
        return items;
    }

    public void addViaItem(RouteSummary summary, RouteType routeType) {
        items.add(new DoubleTextManeuverItem(resources.getString(R.string.via) + ":", summary.formatLabel(routeType.kind)));
    }

    public final long futureTimeOrNow(Date date) {
        Date now = new Date(System.currentTimeMillis());
        // A missing or past start date means the route starts now.
        return date != null && date.after(now) ? date.getTime() : System.currentTimeMillis();
    }

    public void addSummaryItem(RouteRequest w, RouteSummary summary) {
        String name = summary.firstPointName;
        // Without a first point name, a description is built from the request and route profiles.
        if (name == null) {
            name = RouteSummaryText.describeRoute(context, w, this.routeProfiles);
        }
        DrawableFactory drawableFactory = iconProvider;
        int iconId = getIconResId();
        items.add(new DrawableItem(null, name, drawableFactory.createDrawable(DrawableKey.ofResource(iconId)), 0));
    }
}
