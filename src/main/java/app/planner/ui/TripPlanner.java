/*
 * Holds the editable stop list of a trip planning screen and turns it into a RouteBuilder request.
 * Stops sit in two lists: lockedWaypoints, the points before the request's userLocationIndex, and
 * waypoints, the editable slots. Edits clear routeInfo and call notifyView, which rebuilds the
 * attached TripPlannerFragment and asks it to compute a route whenever routeInfo is null.
 * setRouteInfo later stores the result, reorders via points and flags late stops. The listener
 * must be a TripPlannerFragment; while it is null, view calls do nothing. saveState and
 * restoreState carry the lists, settings and route info through a Bundle.
 */
package app.planner.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.util.FavoriteLocationResult;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import app.util.GeoMath;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;
import app.dialogs.ServiceTimeData;
import app.tripplanner.TripPlannerFragment;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.data.RoutePlanner;
import app.json.JsonObject;
import app.planner.ui.PlannerEvents.WaypointAddSource;
import app.model2.DateRange;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.RouteInfo;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.TimeWindowLimit;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.geo2.LocationPoint;
import app.manager.RouteBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class TripPlanner {
    /**
     * Route type catalogue; getMaxStops and createRouteModel look up routeSettings.tripType in it.
     */
    public final RouteTypeList settingsProvider;
    /**
     * One flag per waypoint of the last route result, true where the arrival is after the end of
     * that stop's time window; filled by setRouteInfo and read by editor index in
     * updateRouteInfoView.
     */
    public final ArrayList<Boolean> stopVisibility;
    public UUID routeId;
    public RouteRequest routeRequest;
    public MultiRouteSettings routeSettings;
    /**
     * Last computed route; null marks the route as stale, and notifyView then asks the view to
     * compute a new one.
     */
    public RouteInfo routeInfo;
    /**
     * Number of locked stops at construction; lockWaypoints and removals do not update it.
     */
    public final int lockedCount;
    /**
     * Must be a TripPlannerFragment when set, because the view methods cast it; while null, view
     * updates are skipped.
     */
    public PlannerEvents listener;
    /**
     * Editable slots; a slot is empty when it has neither a point nor a non-blank name.
     */
    public List<PlannerWaypoint> waypoints = new ArrayList<>();
    /**
     * Stops placed before the editable ones; collectRoutePoints puts them first and requires each
     * to have a point.
     */
    public List<PlannerWaypoint> lockedWaypoints = new ArrayList<>();
    public final Context context;

    public TripPlanner(Context context, RouteTypeList settingsProvider, RoutePlanner contactListProvider, UUID routeId, RouteRequest routeRequest) {
        // Settings start from the context and are overwritten from the request when there is one.
        this.routeSettings = new MultiRouteSettings(context);
        this.routeId = routeId;
        this.routeRequest = routeRequest;
        this.stopVisibility = new ArrayList<>();
        this.settingsProvider = settingsProvider;
        this.context = context;
        if (routeRequest != null) {
            this.routeSettings.loadFrom(routeRequest);
        }
        this.lockedWaypoints.clear();
        this.waypoints.clear();
        if (routeRequest != null) {
            ImmutableArrayCollection originalWaypoints = routeRequest.routePoints;
            int size = originalWaypoints.items.length;

            // The request is split only when userLocationIndex is set and below the point count;
            // an index at or past the end keeps every point editable.
            Integer limit = routeRequest.userLocationIndex;
            boolean isSplitted = false;
            if (limit != null) {
                if (limit < size) {
                    isSplitted = true;
                }
            }

            for (int i = 0; i < size; ++i) {
                // findLocation stores each request point in the RoutePlanner and notifies its
                // listener, so building the planner writes to the store once per point.
                PlannerWaypoint newPlannerWap = new PlannerWaypoint(null, contactListProvider.findLocation((Waypoint) originalWaypoints.items[i]), ((Waypoint) originalWaypoints.items[i]).serviceTime);

                // Example: with 5 points and limit 2, p0 and p1 become locked and waypoints
                // becomes [empty, p2, p3, p4], the empty slot standing in front of the first
                // editable point.
                if (isSplitted) {
                    if (i < limit) {
                        this.lockedWaypoints.add(newPlannerWap);
                        continue;
                    }
                    if (i == limit) {
                        this.waypoints.add(new PlannerWaypoint(null, null, null));
                    }
                }
                this.waypoints.add(newPlannerWap);
            }
            // A single editable point gets an empty slot in front; e.g. one point and no limit
            // give [empty, p0]. After this, every path leaves at least two slots.
            if (this.waypoints.size() == 1) {
                this.waypoints.add(0, new PlannerWaypoint(null, null, null));
            }
        }
        // No request, or a request with no points: two empty slots. The listener is still null
        // here, so the view calls in resetWaypoints do nothing.
        if (this.waypoints.isEmpty()) {
            resetWaypoints();
        }

        // Counted after the split; resetWaypoints would already have emptied the locked list.
        lockedCount = lockedWaypoints.size();
    }




    public void addFavoriteWaypoint(FavoriteLocationResult result, boolean toEnd) {
        // locationId is used as the slot index, and toEnd is passed as applyWaypoint's notify
        // flag, so it only decides whether the view is rebuilt.
        applyWaypoint(result.locationId, result.location, toEnd, WaypointAddSource.DEFAULT);
    }

    public final void resetRouteInfo() {
        // Clearing routeInfo hides the details row at once; the next notifyView then requests a
        // fresh route.
        routeInfo = null;
        updateRouteInfoView();

    }

    public void refreshWaypoints() {
        for (int i = 0; i < waypoints.size(); i++) {
            FavoriteLocation p = waypoints.get(i).point;
            if (p != null) {
                PlannerWaypoint waypoint = waypoints.get(i);
                JsonObject.Convertible location;
                // Each filled slot gets a copy of its FavoriteLocation whose coordinates go
                // through LocationPoint.toCoarse. A Place keeps its name, type, ids and provider
                // data; any other location must be a LocationPoint or the cast throws.
                if (p.location.location instanceof Place) {
                    Place place = (Place) p.location.location;
                    location = new Place(
                            place.name,
                            place.placeType,
                            place.identifier,
                            place.categoryId,
                            LocationPoint.toCoarse(place.location),
                            place.providerData
                    );
                } else {
                    location = LocationPoint.toCoarse((LocationPoint) p.location.location);
                }
                // Label, timestamps, message info, pin, tag and the Waypoint's reserved value,
                // service, arrival and departure times are carried over unchanged.
                waypoint.point = new FavoriteLocation(
                        p.label, p.lastModified,
                        new Waypoint(
                                p.location.reserved,
                                location,
                                p.location.serviceTime,
                                p.location.arrivalTime,
                                p.location.departureTime),
                        p.messageInfo,
                        p.pinned,
                        p.tag);
                // The typed name is dropped, so only the point describes the slot.
                waypoint.name = null;
            }
        }
        refreshView();
    }

    public int getRouteCount() {
        // Falls back to 1 when no settings are set; otherwise the settings decide, given the type
        // catalogue.
        return this.routeSettings != null ? this.routeSettings.getType(this.settingsProvider) : 1;
    }

    public List<PlannerWaypoint> getRoutableWaypoints() {
        if (this.lockedWaypoints == null) {
            return Collections.emptyList();
        }

        // Room left for editable stops after the locked ones; e.g. 5 max stops and 2 locked leave
        // 3, while 2 max and 3 locked leave none and give an empty list.
        int maxWaypoints = getMaxStops() - this.lockedWaypoints.size();
        if (maxWaypoints <= 0) {
            return Collections.emptyList();
        }

        List<PlannerWaypoint> unlockedWaypoints = waypoints;
        int size = unlockedWaypoints.size();
        // Too many slots: keep the first max-1 and the last one, so the final slot survives; with
        // room 3, [a, b, c, d, e] gives [a, b, e]. Otherwise the live list itself is returned, not
        // a copy.
        if (size > maxWaypoints) {
            unlockedWaypoints = new ArrayList<>(waypoints.subList(0, maxWaypoints - 1));
            unlockedWaypoints.add(waypoints.get(size - 1));
        }
        return unlockedWaypoints;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (o instanceof TripPlanner) {
            TripPlanner tripPlanner = (TripPlanner) o;

            // Compares both lists, the catalogue, id, request, settings, route info and late flags
            // through GeoMath.equalsNullable; listener, context and lockedCount take no part.
            return
                    GeoMath.equalsNullable(this.lockedWaypoints, tripPlanner.lockedWaypoints) &&
                            GeoMath.equalsNullable(this.waypoints, tripPlanner.waypoints) &&
                            GeoMath.equalsNullable(this.settingsProvider, tripPlanner.settingsProvider) &&
                            GeoMath.equalsNullable(this.routeId, tripPlanner.routeId) &&
                            GeoMath.equalsNullable(this.routeRequest, tripPlanner.routeRequest) &&
                            GeoMath.equalsNullable(this.routeSettings, tripPlanner.routeSettings) &&
                            GeoMath.equalsNullable(this.routeInfo, tripPlanner.routeInfo) &&
                            GeoMath.equalsNullable(this.stopVisibility, tripPlanner.stopVisibility);
        } else {
            return false;
        }
    }

    public final int getMaxStops() {
        // Requires routeSettings to be set. An unknown type counts as 0 and any limit below 2 is
        // raised to 2; e.g. a limit of 8 gives 8, and no matching type gives 2.
        RouteType routeType = this.settingsProvider.findById(this.routeSettings.tripType);
        int maxStops = 0;
        if (routeType != null) {
            maxStops = routeType.waypointLimit;
        }
        return Math.max(maxStops, 2);
    }


    public boolean isLastWaypointFilled() {
        // Throws on an empty list. Otherwise true when the last slot has a point or a non-blank
        // name, the same test as isWaypointReady.
        PlannerWaypoint last = waypoints.get(waypoints.size() - 1);
        return !(last.point == null && FormatUtils.isBlankText(last.name));
    }

    public boolean isFull() {
        // Counts locked and editable slots together, empty ones included; e.g. 2 locked plus 3
        // slots against a limit of 5 is full.
        return waypoints.size() + lockedWaypoints.size() >= getMaxStops();
    }


    public final void updateRouteInfoView() {
        if (this.listener != null) {
            if (routeInfo != null) {
                long departureTime = System.currentTimeMillis();
                // travelTime is in seconds, hence the factor 1000L to turn it into a timestamp in
                // milliseconds from now.
                long arrival = departureTime + routeInfo.travelTime * 1000L;
                Date arrivalTime = new Date(arrival);
                float distance = routeInfo.length;
                int duration = (int) routeInfo.travelTime;

                TripPlannerFragment view = (TripPlannerFragment) this.listener;
                Resources resources = view.getResources();
                // Shows "distance, duration", each formatted with the fragment's resources.
                view.detailsData.setText(String.format("%s, %s", FormatUtils.formatDistance((double) distance, resources), FormatUtils.formatDuration(duration, resources)));
                view.detailsProgress.setVisibility(View.GONE);
                view.detailsData.setVisibility(View.VISIBLE);
                view.detailsLayout.setVisibility(View.VISIBLE);
            } else {
                ((TripPlannerFragment) this.listener).detailsLayout.setVisibility(View.GONE);
            }

            ArrayList<Boolean> stopVisibility = this.stopVisibility;
            TripPlannerFragment view = (TripPlannerFragment) this.listener;
            // Each editor child must be a FrameLayout holding the service time container and stop
            // views.
            for (int i = 0; i < view.editorsContainer.getChildCount(); i++) {
                FrameLayout child = (FrameLayout) view.editorsContainer.getChildAt(i);
                LinearLayout serviceTimeContainer = (LinearLayout) child.findViewById(R.id.service_time_container);
                TextView stopView = (TextView) child.findViewById(R.id.stop);
                // The second argument is true when the editor has no flag or its stop is on time,
                // and false only for a late stop; e.g. flags [false, true] over three editors give
                // true, false, true.
                view.showWaypointTimes(i, stopVisibility == null || i >= stopVisibility.size() || !stopVisibility.get(i), serviceTimeContainer, stopView);
            }
        }
    }

    public final void refreshView() {
        // Plain rebuild: no optimization toast and no reset flag.
        notifyView(false, WaypointAddSource.DEFAULT);
    }

    public void resetWaypoints() {
        // Drops the locked stops too and leaves two empty slots, the minimum that removeWaypoint
        // keeps unless debug is set.
        this.lockedWaypoints.clear();
        this.waypoints.clear();
        this.waypoints.add(new PlannerWaypoint(null, null, null));
        this.waypoints.add(new PlannerWaypoint(null, null, null));
        resetRouteInfo();
        refreshView();
    }

    public boolean hasNoRouteInfo() {
        return routeInfo == null;
    }

    public void restoreState(Bundle savedState) {
        // A null bundle means nothing was saved. Each key overrides the current value only when
        // present, so a partial bundle keeps the constructor's data; the keys match saveState.
        if (savedState != null) {
            ArrayList locked = savedState.getParcelableArrayList("locked_key");
            if (locked != null) {
                lockedWaypoints = savedState.getParcelableArrayList("locked_key");
            }
            ArrayList list = savedState.getParcelableArrayList("waypoints_key");
            if (list != null) {
                this.waypoints = savedState.getParcelableArrayList("waypoints_key");
            }

            if (savedState.getParcelable("multi_route_settings_key") != null) {
                this.routeSettings = (MultiRouteSettings) savedState.getParcelable("multi_route_settings_key");
            }

            // routeInfo is rebuilt from the wrapped data chunk, and the details view is redrawn
            // only when one was restored.
            if (savedState.getParcelable("route_info") != null) {
                DataChunkParcelable chunk = (DataChunkParcelable) savedState.getParcelable("route_info");
                routeInfo = chunk != null ? new RouteInfo(chunk.getChunk()) : null;
            }

            if (routeInfo != null) {
                updateRouteInfoView();
            }
        }
    }


    public void addFavoriteWaypointFrom(FavoriteLocationResult result, boolean toEnd, WaypointAddSource source) {
        // Like addFavoriteWaypoint, but the source reaches notifyView, where the three non-default
        // sources set the rebuild's reset flag.
        this.applyWaypoint(result.locationId, result.location, toEnd, source);
    }

    public void addWaypoint() {
        if (!isFull()) {
            List<PlannerWaypoint> waypoints = this.waypoints;
            // Inserts an empty slot before the last one, so the last slot stays last; e.g. [a, b]
            // becomes [a, empty, b]. Nothing happens when full, and routeInfo is left as it is.
            waypoints.add(Math.max(0, waypoints.size() - 1), new PlannerWaypoint(null, null, null));
            refreshView();
        }
    }

    public PlannerWaypoint removeWaypoint(int index, boolean debug, boolean removeFromLocked) {
        // Refused, returning null, unless debug is set or more than two editable slots exist; the
        // count is taken from the editable slots even when a locked one is removed.
        if (debug || waypoints.size() > 2) {
            if(removeFromLocked) {
                return removeWaypointFrom(lockedWaypoints, index);
            } else {
                return removeWaypointFrom(waypoints, index);
            }
        }
        return null;
    }

    public final PlannerWaypoint removeWaypointFrom(List<PlannerWaypoint> from, int index) {
        PlannerWaypoint w = from.remove(index);
        // Clearing routeInfo before refreshView makes notifyView request a new route. Unlike
        // resetRouteInfo, this does not hide the details row.
        routeInfo = null;
        refreshView();
        return w;
    }

    public PlannerWaypoint takeWaypoint(int position, int size, boolean belowMax) {
        // size is the caller's count and is not read from either list; at 2 or fewer nothing is
        // removed. belowMax true takes from the locked list.
        if (size > 2) {
            if(belowMax) {
                return removeWaypointFrom(lockedWaypoints, position);
            } else {
                return removeWaypointFrom(waypoints, position);
            }
        } else {
            return null;
        }
    }

    public void setWaypointText(int index, String text, boolean updateView) {
        this.setWaypointTextFrom(index, text, updateView, WaypointAddSource.DEFAULT);
    }

    public void setWaypointTextFrom(int index, String name, boolean updateView, WaypointAddSource source) {
        PlannerWaypoint wp = waypoints.get(index);
        // Typed text replaces any chosen point. The name is trimmed, and a null name stays null,
        // which leaves the slot empty and not ready.
        wp.point = null;
        wp.name = name != null ? name.trim() : null;
        resetRouteInfo();
        // Route info is always reset, but the view is rebuilt only when asked.
        if (updateView) {
            notifyView(false, source);
        }
    }

    public void setWaypointLocation(int index, ServiceTimeData result) {
        // Stores the service time as the slot's address: the minutes, plus a window only when both
        // from and to are given; e.g. from without to gives minutes and no window. A null result
        // changes nothing.
        if (result != null) {
            DateRange timeWin = null;
            if (result.from != null && result.to != null) {
                timeWin = new DateRange(result.from, result.to);
            }
            waypoints.get(index).address = new TimeWindowLimit(result.minutes, timeWin);
            resetRouteInfo();
            refreshView();
        }
    }

    public void setWaypoint(int index, FavoriteLocation item) {
        applyWaypoint(index, item, true, WaypointAddSource.DEFAULT);
    }

    public final void applyWaypoint(int index, FavoriteLocation item, boolean notify, WaypointAddSource source) {
        PlannerWaypoint wp = waypoints.get(index);
        // A chosen item clears the typed name. A null item clears the point but keeps the name, so
        // the slot may stay ready by name.
        if (item != null) {
            wp.name = null;
        }
        wp.point = item;
        resetRouteInfo();
        if (notify) {
            notifyView(false, source);
        }
    }

    public final void notifyView(boolean refreshOnly, PlannerEvents.WaypointAddSource source) {
        if (this.listener != null) {
            TripPlannerFragment view = (TripPlannerFragment) this.listener;
            view.planner = this;
            // refreshOnly shows the route_is_optimized toast; setRouteInfo passes true after
            // reordering stops when no warning was shown.
            if (refreshOnly) {
                CustomToast toast = new CustomToast(view.contextService, R.string.route_is_optimized, Toast.LENGTH_LONG);
                toast.toast.show();
            }

            // Adds from another activity, the coordinates dialog or voice recognition set the
            // rebuild's reset flag; DEFAULT does not.
            boolean resetChanged = (source == WaypointAddSource.WAYPOINT_ADDED_FROM_ANOTHER_ACTIVITY)
                    || (source == WaypointAddSource.WAYPOINT_ADDED_FROM_COORDINATES_DIALOG)
                    || (source == WaypointAddSource.WAYPOINT_ADDED_FROM_VOICE_RECOGNITION);
            view.rebuildWaypoints(resetChanged);
            view.updateButtons();
            // A route is requested only when the fragment has an activity and routeInfo is null.
            // So each edit that clears routeInfo leads to a recompute here, while setRouteInfo,
            // which sets routeInfo first, does not.
            if (view.activity != null && hasNoRouteInfo()) {
                view.computeRoute(this);
            }
        }
    }

    public static RouteBuilder createRouteModel(WaypointList waypoints, RouteTypeList typeKind, MultiRouteSettings settings) {
        // Kind 1 is used when tripType is not in the catalogue; otherwise the type's kind selects
        // the mode and its options.
        int routeType = 1;
        RouteType route = typeKind.findById(settings.tripType);

        if (route != null) {
            routeType = route.kind;
        }

        RouteBuilder bld = new RouteBuilder(waypoints, routeType);
        bld.routeSettings = settings.getOptionsForMode(routeType);
        bld.typeId = settings.tripType;
        bld.startDate = settings.departureTime;
        // Alternatives are switched on only for live trips; otherwise the builder's own value
        // stays.
        if (settings.isLiveTripsEnabled()) {
            bld.computeAlternative = true;
        }
        return bld;

    }

    public void moveWaypoint(int indexStart, int indexEnd) {
        if (this.waypoints != null && this.waypoints.size() > 1) {
            // indexEnd counts in the list after removal; e.g. moving 0 to 2 in [a, b, c] gives [b,
            // c, a]. Needs at least two slots, and clears routeInfo so the view recomputes.
            PlannerWaypoint waypoint = this.waypoints.remove(indexStart);
            this.waypoints.add(indexEnd, waypoint);
            this.routeInfo = null;
            refreshView();
        }
    }

    public void swapWithPrevious(int position) {
        // Position 0 has no predecessor and is ignored; e.g. position 2 in [a, b, c] gives [a, c,
        // b].
        if (position > 0) {
            Collections.swap(waypoints, position - 1, position);
            resetRouteInfo();
            refreshView();
        }
    }

    public final void lockWaypoints(boolean updateView, int size) {
        // Moves locked stops from index size onward into the editable list; clearing the subList
        // view removes them from lockedWaypoints. E.g. locked [p0, p1, p2] with size 1 and slots
        // [empty, x] give locked [p0] and slots [empty, p1, p2, x].
        List<PlannerWaypoint> part = this.lockedWaypoints.subList(size, this.lockedWaypoints.size());
        int index = 0;
        PlannerWaypoint w = this.waypoints.get(0);
        // keep an empty start slot in front of the moved waypoints
        if (w.point == null && FormatUtils.isBlankText(w.name)) {
            index = 1;
        }
        this.waypoints.addAll(index, part);
        part.clear();
        if (updateView) {
            refreshView();
        }
    }

    public void saveState(Bundle outState) {
        // The lists are copied into ArrayLists, as putParcelableArrayList takes; the keys match
        // restoreState.
        outState.putParcelableArrayList("locked_key", new ArrayList<>(lockedWaypoints));
        outState.putParcelableArrayList("waypoints_key", new ArrayList<>(waypoints));
        outState.putParcelable("multi_route_settings_key", routeSettings);
        DataChunkParcelable chunk = DataChunkParcelable.wrap(routeInfo);
        outState.putParcelable("route_info", chunk);
    }

    public void setRouteSettings(MultiRouteSettings str) {
        // New settings invalidate the route, so the refresh requests a new one.
        routeSettings = str;
        routeInfo = null;
        refreshView();
    }

    public final List<Waypoint> collectRoutePoints(List<PlannerWaypoint> points, PlannerCallback callback) {
        List<Waypoint> result = new ArrayList<>();
        // Locked stops come first, and each must have a point, or IllegalStateException is thrown.
        for (PlannerWaypoint waypoint : lockedWaypoints) {
            if (!waypoint.hasPoint()) {
                throw new IllegalStateException();
            }
            Waypoint w = waypoint.point.location;
            // Places are passed as place references and other locations as road points, each with
            // the slot's address, the TimeWindowLimit set by setWaypointLocation.
            if(w.location instanceof Place) {
                result.add(new Waypoint(w.getPlaceRef(), waypoint.address));
            } else {
                result.add(new Waypoint( w.getRoadPoint(), waypoint.address));
            }
        }
        int i;
        // An empty first slot is skipped, and buildRouteModel then sets userLocationIndex. Empty
        // slots further on are skipped as well.
        if (isWaypointReady(points.get(0))) {
            i = 0;
        } else {
            i = 1;
        }
        for (; i < points.size(); ++i) {
            PlannerWaypoint plannerWaypoint = points.get(i);
            if (isWaypointReady(plannerWaypoint)) {
                String name = plannerWaypoint.name;
                // A slot that is ready only by name ends the collection: with a callback, a search
                // for the name starts with the slot's index in points, and in either case null is
                // returned. E.g. [empty, "Cafe", b] stops at index 1.
                if (!plannerWaypoint.hasPoint()) {
                    if (callback != null) {
                        // a typed name without a location is resolved through the search screen first
                        TripPlannerActivity.WaypointSearchCallback searchCallback = (TripPlannerActivity.WaypointSearchCallback) callback;
                        TripPlannerActivity activity = searchCallback.activity;
                        activity.startActivityForResult(activity.navigationIntents.createSearchIntent(new QueryParams(name, null, null, null), i), searchCallback.requestCode);
                    }
                    return null;
                }
                Waypoint w = plannerWaypoint.point.location;
                if(w.location instanceof Place) {
                    result.add(new Waypoint(w.getPlaceRef(), plannerWaypoint.address));
                } else {
                    result.add(new Waypoint( w.getRoadPoint(), plannerWaypoint.address));
                }

            }
        }
        return result;
    }


    /**
     * An empty first slot gives the builder the locked count as its userLocationIndex, the split
     * the constructor read from the request's userLocationIndex.
     */
    public RouteBuilder buildRouteModel(PlannerCallback listener) {
        // No room for editable stops (see getRoutableWaypoints) means no builder.
        List<PlannerWaypoint> points = getRoutableWaypoints();
        if (points.isEmpty()) {
            return null;
        }
        // A null list means a slot is still waiting for a search, so no builder is returned.
        List<Waypoint> wpl = collectRoutePoints(points, listener);
        if (wpl != null) {
            WaypointList wayPoints = new WaypointList(wpl);
            RouteBuilder bld = createRouteModel(wayPoints, this.settingsProvider, this.routeSettings);
            // E.g. locked [p0, p1] and slots [empty, c] give points [p0, p1, c] and index 2, the
            // count of points before c.
            if (!isWaypointReady(points.get(0))) {
                bld.setUserLocationIndex(lockedWaypoints.size());
            }
            return bld;
        } else {
            return null;
        }
    }

    public static boolean isWaypointReady(PlannerWaypoint plannerWaypoint) {
        // A name alone counts as ready, even though collectRoutePoints must still search for it.
        return plannerWaypoint.hasPoint() || FormatUtils.isNotBlank(plannerWaypoint.name);
    }

    public void setRouteInfo(RouteInfo newRouteInfo) {
        routeInfo = newRouteInfo;
        // newRouteInfo must be non-null. Its warning is shown as an alert on the fragment's
        // activity when a listener is set.
        if (newRouteInfo.warnMessage != null) {
            final PlannerEvents fragment = this.listener;
            if (fragment != null) {
                new CompatAlertBuilder(((TripPlannerFragment) fragment).activity).setMessage(routeInfo.warnMessage).show();
            }
        }
        int[] routeWaypointOrder = newRouteInfo.viaWaypointsOrder;
        int[] waypointsOrderRef;

        if (routeWaypointOrder != null) {
            waypointsOrderRef = new int[routeWaypointOrder.length];
            System.arraycopy(routeWaypointOrder, 0, waypointsOrderRef, 0, waypointsOrderRef.length);
        } else {
            waypointsOrderRef = null;
        }
        // apply the via point order chosen for the route
        if (waypointsOrderRef != null) {
            // waypointsCopy keeps the old order while slots are overwritten. Slot 0 and slots past
            // the order's length stay put; slot i+1 takes old slot order[i]+1, e.g. [s, a, b, c,
            // e] with order [2, 0, 1] becomes [s, c, a, b, e].
            int waypointsSize = waypoints.size();
            PlannerWaypoint[] waypointsCopy = waypoints.toArray(new PlannerWaypoint[waypointsSize]);
            boolean changed = false;

            for (int i = 0; i < waypointsOrderRef.length; i++) {
                if (i + 1 != waypointsOrderRef[i] + 1) {
                    waypoints.set(i + 1, waypointsCopy[waypointsOrderRef[i] + 1]);
                    changed |= true;
                }
            }

            // notifyView runs only if some slot moved. The optimized toast appears only when no
            // warning alert was shown, and because routeInfo is already set, no new route is
            // requested.
            if (changed) {
                boolean showWarning = routeInfo.warnMessage == null;
                notifyView(showWarning, WaypointAddSource.DEFAULT);
            }
        }

        // Flags are rebuilt from scratch, one per route waypoint, in route order.
        this.stopVisibility.clear();

        // true where the arrival falls after the end of the stop's time window
        for (int i = 0; i < newRouteInfo.waypoints.items.length; i++) {
            Date arrivalTime = newRouteInfo.waypoints.items[i].arrivalTime;
            TimeWindowLimit serviceTime = newRouteInfo.waypoints.items[i].serviceTime;
            boolean late;
            // A late flag needs an arrival, a service time and a window; e.g. a window ending at
            // 10:00 and an arrival at 10:05 give true, and a missing arrival gives false.
            if (arrivalTime != null && serviceTime != null && serviceTime.timeWindow != null && arrivalTime.compareTo(serviceTime.timeWindow.end) > 0) {
                late = true;
            } else {
                late = false;
            }
            if (late) {
                this.stopVisibility.add(true);
            } else {
                this.stopVisibility.add(false);
            }
        }
        updateRouteInfoView();
    }
}
