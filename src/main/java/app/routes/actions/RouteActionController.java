/*
 * Shared route actions for the planner screens: resolving a RouteBuilder into a request, saving or
 * updating stored routes, making a route the tentative one, and offering a web-planner trip in a
 * dialog. Dialogs receive only an action id, and the matching handler is kept in pendingActions
 * under that id. removeRoute and saveRoute both finish by refreshing routeCache. Subclasses supply
 * the route, rename and editor UIs.
 */
package app.routes.actions;

import android.widget.Toast;
import app.util.ItemIterator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.welrira.services.map.RouteRepresentation;

import app.core.service.RouteStorage;
import app.data.RoutePlanner;
import app.dialogs.WebTripDialog;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import app.job.JobExecutor;
import app.manager.RouteBuilder;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteListAdapter;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.model2.WebplannerRouteDeclaration;
import app.ui.pointlist.adapter.RouteItemAdapter;
import app.resources.StringResources;
import app.ui2.AbstractPlannerItem;
import app.ui2.WebTripAction;
import app.ui3.CustomToast;
import app.util.ImmutableArrayCollection;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class RouteActionController {

    /**
     * Pending handlers keyed by their UniqueActionId id, the same int passed to dialogs as
     * param.action_id.
     */
    public final SparseArray<UniqueActionId> pendingActions = new SparseArray<>();
    public final JobExecutor routeStore;
    public final RouteController routeManager;
    public final RouteStorage tripManager;
    public final RoutePlanner routeLoader;
    public final GpsSource settingsState;
    public final RouteListAdapter routeCache;

    /**
     * Set once the web trip dialog is shown; while true, later web trips build their request but
     * open no dialog.
     */
    public boolean dialogShown;

    public RouteActionController(Context context,
                                 JobExecutor routeStore,
                                 RouteController routeManager,
                                 RouteStorage tripManager,
                                 RoutePlanner routeLoader,
                                 GpsSource settingsState) {
        this.routeStore = routeStore;
        this.routeManager = routeManager;
        this.tripManager = tripManager;
        this.routeLoader = routeLoader;
        this.settingsState = settingsState;

        // Built over the same trip manager, route controller and planner that this controller
        // changes.
        routeCache = new RouteItemAdapter(context, tripManager, routeManager, routeLoader);
    }

    public abstract void showRouteDialog(RouteRepresentation representation, boolean progressable, android.support.v4.app.FragmentActivity activity);

    public abstract void openEditor(UUID routeUuid, RouteRequest declaration, Activity activity);

    /**
     * Replaces each route point with the location of the planner's matching or newly created
     * waypoint and rebuilds the request with that list. Unless a dialog is already up, it then
     * registers a WebTripHandler and shows WebTripDialog with its id, name and sent time.
     */
    public void showWebTripDialog(final WebplannerRouteDeclaration webTrip, android.support.v4.app.FragmentActivity activity) {
        RouteRequest route = webTrip.routeDeclaration;
        RoutePlanner planner = routeLoader;
        ImmutableArrayCollection points = route.routePoints;
        // resolve every route point of the web trip
        List<Waypoint> list = new ArrayList<>(points.items.length);
        Iterator iterator = new ItemIterator(points);
        while (iterator.hasNext()) {
            list.add(planner.findOrCreateWaypoint((Waypoint) iterator.next()).location);
        }

        RouteBuilder builder = new RouteBuilder(route);
        builder.route = new WaypointList(list);
        final RouteRequest newRoutePoints = builder.build();
        if (!this.dialogShown) {
            final UniqueActionId action = new WebTripHandler(this, webTrip, newRoutePoints);

            // Registered before the dialog is shown, so the id in the dialog's arguments already
            // maps to a handler.
            this.pendingActions.put(action.id, action);
            this.dialogShown = true;

            String routeName = webTrip.getName2();
            Date sentTime = webTrip.sentTime;
            WebTripDialog dialog = new WebTripDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("param.action_id", action.id);
            bundle.putString("param.route_name", routeName);
            // sentTime is dereferenced without a check, so the web trip must carry one; it is
            // stored as epoch milliseconds.
            bundle.putLong("param.route_sent_time", sentTime.getTime());
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "webtrip_dialog_tag");
        }
    }

    public abstract void showRenameDialog(AbstractPlannerItem action, String initialName, android.support.v4.app.FragmentActivity activity);

    /**
     * Drops the loaded route and sets the declaration as the tentative route, marks the stored route as just used and notifies trip listeners if the uuid is stored,
     * then refreshes the list.
     */
    public void removeRoute(RouteRepresentation representation) {
        // The loaded route gives way to the new one, as a tap on a stored route does.
        this.routeManager.resetRouteState();
        this.routeManager.setTentativeRoute(representation.getDeclaration());
        RouteStorage manager = this.tripManager;
        UUID uuid = representation.getUuid();
        if (manager.routes.touchEntry(uuid)) {
            manager.notifyListener();
        }

        this.routeCache.refresh();
    }

    /**
     * Forwards the route's uuid and declaration to the subclass's openEditor.
     */
    public void editRoute(RouteRepresentation representation, Activity activity) {
        UUID uuid = representation.getUuid();
        RouteRequest declaration = representation.getDeclaration();
        this.openEditor(uuid, declaration, activity);
    }

    /**
     * Returns a ready request, or null in three cases: the builder is null, its limit is not
     * reached, or the route starts from the user's location but has no location candidates. For a
     * short builder the GPS track is set as user location before building. Example:
     * userLocationIndex set and userLocation empty gives a gps_not_fixed toast and null; with
     * userLocationIndex null the route is returned even without candidates.
     */
    public final RouteRequest resolveRoute(RouteBuilder routeBuilder, Context context) {
        if (routeBuilder != null && routeBuilder.isLimitReached()) {
            if (routeBuilder.isShort()) {
                routeBuilder.setUserLocation(((GpsLocationManager)this.settingsState).getTrack());
            }

            RouteRequest route = routeBuilder.build();
            // a route from the current location needs at least one location candidate
            boolean hasPosition;
            if (route.userLocationIndex != null) {
                ImmutableArrayCollection candidates = route.userLocation;
                hasPosition = candidates != null && candidates.items.length != 0;
            } else {
                hasPosition = true;
            }
            if (hasPosition) {
                return route;
            }

            // A null context suppresses the toast but still yields null.
            if (context != null) {
                new CustomToast(context, StringResources.gps_not_fixed, Toast.LENGTH_SHORT).toast.show();
            }
        }

        return null;
    }


    /**
     * With a uuid, updates that stored entry and notifies trip listeners only when
     * updateEntryState returns true. With null, adds the route under an empty name and returns the
     * new uuid. The list is refreshed either way.
     */
    public final UUID saveRoute(UUID uuid, RouteRequest route, boolean flag) {
        if (uuid != null) {
            RouteStorage manager = this.tripManager;
            if (manager.routes.updateEntryState(uuid, route, flag)) {
                manager.notifyListener();
            }
        }
        else {
            uuid = this.tripManager.addRoute("", route, false);
        }

        this.routeCache.refresh();
        return uuid;
    }
}
