/*
 * Builds the maneuver list for the current route once the context service is ready, and turns a
 * tap into a result for the calling screen. onServiceReady first adds rows from a builder chosen
 * by route kind. It then appends either public transport boarding and alighting rows or one row
 * per remaining navigation cue, and hands all rows to a ManeuverListAdapter. Cue icons come from
 * getKeyDrawable, which caches vector drawables in drawableCache between onCreate and onPause.
 * Taps on rows, adapter items and car parks all end in finishWithResult with an action string and
 * extras, which waypointFromIntent and deliverNearbyCarParks read back on the caller's side.
 */
package com.welrira.ui.activity.misc;

import android.support.v4.graphics.PathParser;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.NearbyCarParks;
import com.welrira.services.context.ContextService;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import app.util.FormatUtils;
import app.graphics.DrawableFactory;
import app.ui.ScreenMarker;
import app.main.ui.screens.listing.ListingActivity;
import app.ar.ui.DefaultManeuverItem;
import app.ar.ui.ManeuverItem;
import app.ar.ui.ManeuverListAdapter;
import app.ar.ui.WaypointsItem;
import app.ui2.CarParkListener;
import app.map.draw.cache.IconType;
import app.route.snap.SnapResult;
import app.map.panel.PublicTransportInfoBuilder;
import app.map.panel.RouteExtrasBuilder;
import app.map.panel.RouteSummaryItems;
import app.map.panel.IconLabel;
import app.map.panel.PedestrianRoutePresenter;
import app.map.panel.DepartureArrivalLabels;
import app.guidance.alerts.GuidanceController;
import app.filters.FilterSet;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.NavigationCue;
import app.model2.CueData;
import app.model2.NavigationCue2;
import app.model2.PublicTransportOrder;
import app.model2.PublicTransportOrderList;
import app.model2.AlertTypeList;
import app.model2.Waypoint;
import app.model2.RouteDefinition;
import app.geo2.LocationPoint;
import app.geo2.GeoPoint;
import app.core.service.ServiceFacade;
import app.manager.AlternativeRoute;

import app.util.BundleFactory;

import java.util.ArrayList;
import java.util.List;

import lib.core.icons.helpers.ManeuverIcons;

public class RouteDescriptionAndTurnsActivity extends ListingActivity implements ManeuverListAdapter.ItemActionListener, ScreenMarker, CarParkListener {
    /**
     * Padding around each cue icon in pixels; getKeyDrawable insets the drawable by this amount.
     */
    public static int getPaddingPx(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.map_button_padding);
    }
    
    /**
     * A 30 dp icon plus the padding on both sides, in pixels: at density 2.0 with 8 px padding
     * this is 60 + 8 + 8 = 76.
     */
    public static int getIconSizePx(Resources resources) {
        int padding = resources.getDimensionPixelSize(R.dimen.map_button_padding);
        return (int) (resources.getDisplayMetrics().density * 30.0F) + padding + padding;
    }
    
    /**
     * Reads the waypoint a finished instance of this screen stored under result.waypoint, for both
     * the action.maneuver and action.pto_stop results.
     */
    public static Waypoint waypointFromIntent(Intent data) {
        return Waypoint.fromPacket(DataChunkParcelable.fromIntent(data, "result.waypoint"));
    }

    /**
     * Snap state of the location source, refreshed on every onServiceReady; cue steps whose index
     * is below its index are left out of the list.
     */
    public SnapResult segmentLimit;
    /**
     * Vector icons keyed by string resource id; created in onCreate and emptied in onPause, so
     * getKeyDrawable relies on onCreate having run.
     */
    public SparseArray<Drawable> drawableCache;

    @Override
    public void onServiceReady(boolean created, ContextService context) {
        super.onServiceReady(created, context);
        // Stored before the created check, so the snap state stays current even on calls that do
        // not rebuild the list.
        this.segmentLimit = context.locationSource.snapState;
        // The list is built only on the call that created the service and only when a route
        // exists; otherwise the screen keeps whatever adapter it already has.
        if (created) {
            FilterSet sessionManager = context.sessionManager;
            AlternativeRoute routes = getContextService().getRouteController().getRoute();
            if (routes != null) {
                List<ManeuverItem> items = new ArrayList<>();
                ServiceFacade facade = getContextService().getNavigationController().dataStore.remoteDataManager;
                Resources resources = getResources();
                RouteDefinition routeDefinition = routes.routeDefinition;
                DrawableFactory factory = getContextService().getDrawableFactory();
                RouteType routeType = facade.getItem().findById(Integer.valueOf(routes.summary.kind));
                Integer routeRequestKind = routes.routeRequest.kind;
                // A null kind counts as not walking; a walking request starts at index 0, any
                // other at 1, which skips the first route point in the waypoint loop and limits
                // the waypoint label below.
                boolean isWalking = routeRequestKind != null && routeRequestKind == 0;
        		int routeStartIndex = isWalking ? 0 : 1;
        		// May be null; the cue branch then falls back to the route's own distance and
        		// travel time.
        		GuidanceController.RouteProjection p = GuidanceController.computeProjection(segmentLimit);
                // Route kinds as RouteSummaryItems and ModeSelector read them: 1 car, 2 walking,
                // 3 public transport.
                switch (routeType.kind) {
                    case 2:
                        for (ManeuverItem item : new PedestrianRoutePresenter(this, routes, facade.getItem(), factory, resources, DateFormat.is24HourFormat(this), getContextService().mapController.routeState, facade.getPlace(), getContextService().getNavigationController().dataStore.userLocations).buildItems()) {
                        	items.add(item);
                        }
                        break;
                    case 3:
                        for (ManeuverItem item : new PublicTransportInfoBuilder(this, routes, facade.getItem(), factory, resources, DateFormat.is24HourFormat(this), getContextService().mapController.routeState, facade.getPlace(), getContextService().getNavigationController().dataStore.userLocations).buildItems()) {
                            items.add(item);
                        }
                        break;
                    case 1:
                        RouteSummary summary = routes.summary;
                        RouteTypeList types = facade.getItem();
                        AlertTypeList alerts = facade.getPlace();
                        new RouteSummaryItems(resources, summary, types, alerts);
                        
                        for (ManeuverItem item : new RouteExtrasBuilder(this, routes, facade.getItem(), factory, resources, DateFormat.is24HourFormat(this), getContextService().mapController.routeState, facade.getPlace(), getContextService().getNavigationController().dataStore.userLocations, sessionManager).buildItems()) {
                            items.add(item);
                        }
                        break;
                    default:
                        summary = routes.summary;
                        types = facade.getItem();
                        alerts = facade.getPlace();
                        // Each summary line becomes a plain row; lines without an icon key get no
                        // drawable.
                        for (IconLabel item : new RouteSummaryItems(resources, summary, types, alerts).items) {
                            DrawableKey icon = item.getIcon();
                            Drawable shape = icon != null ? factory.createDrawable(icon) : null;
                            items.add(new DefaultManeuverItem(item.secondaryText, item.getPrimaryText(), null, shape, null, false));
                        }
                        
                        // intermediate waypoints only, the destination is left out
                        for (int i = routeStartIndex; i < routes.routeRequest.routePoints.items.length - 1; ++i) {
                            // With four route points and routeStartIndex 1 this visits indices 1
                            // and 2 only.
                            Waypoint waypoint = routes.routeRequest.routePoints.items[i];
                            Drawable shape = resources.getDrawable(R.drawable.time);

                            DepartureArrivalLabels eta = new DepartureArrivalLabels(resources, waypoint);
                            // Departure and arrival are shown as "departure / arrival" only when
                            // the labels carry times, else the subtitle is empty.
                            String secondary = eta.hasTimes ? eta.departureLabel + " / " + eta.arrivalLabel : "";
                            items.add(new DefaultManeuverItem(waypoint.getName(), secondary, null, shape, null, true));
                        }
                        break;
                }
                
                // public transport route: one entry per walk, boarding and alighting
                if (routes.routeRequest.kind == 3) {
                    StringBuilder main = new StringBuilder();
                    StringBuilder subtitle = new StringBuilder();
                    // Stop list of the ride currently open: started by a boarding entry, grown by
                    // each intermediate stop entry, closed by alighting or a walk, and attached to
                    // the boarding row so a tap can open its stops.
                    ArrayList<PublicTransportOrder> order = null;
                    for (int i = 0; i < routeDefinition.navigationSteps.length; ++i) {
                        NavigationCue step = routeDefinition.navigationSteps[i];
                        // Cues without public transport data produce no row here.
                        if (!(step.data instanceof PublicTransportOrder)) {
                            continue;
                        }
                        PublicTransportOrder pt = (PublicTransportOrder) step.data;
                        short vehicleKind = pt.vehicleType;
                        // Both builders are reused across steps, so they are reset for each one.
                        main.setLength(0);
                        subtitle.setLength(0);
                        Integer actionIconResource = null;
                        Drawable action = null;
                        int actionType = 0;
                        short ptoType = pt.type;
                        Waypoint sign = new Waypoint(new LocationPoint(pt.location, null), null);
                        // Vehicle kind 6 yields a walk row captioned with the walk string and the
                        // line direction, and closes any open stop list.
                        if (vehicleKind == 6) {
                            main.append(getString(R.string.pto_walk));
                            main.append(' ');
                            main.append(pt.lineDir);
                            order = null;
                        } else {
                            switch (ptoType) {
                                // Boarding: caption is "[line] direction dir", subtitle the stop
                                // name, with an info action of type 2 and a fresh stop list seeded
                                // with this entry.
                                case 0:
                                    actionIconResource = R.drawable.get_in;
                                    main.append('[');
                                    main.append(pt.lineName);
                                    main.append(']');
                                    main.append(' ');
                                    main.append(getString(R.string.pto_direction));
                                    main.append(' ');
                                    main.append(pt.lineDir);
                                    subtitle.append(pt.stop.name);
                                    order = new ArrayList<>();
                                    order.add(pt);
                                    action = resources.getDrawable(android.R.drawable.ic_menu_info_details);
                                    actionType = 2;
                                    break;
                                // Alighting: caption is the stop name, subtitle the stop label and
                                // index; the entry ends the open stop list, and this row itself
                                // gets none.
                                case 1:
                                    actionIconResource = R.drawable.get_out;
                                    main.append(pt.stop.name);
                                    subtitle.append(getString(R.string.pto_stop_name));
                                    subtitle.append(' ');
                                    subtitle.append(pt.stopIndex);
                                    if (order != null) {
                                        order.add(pt);
                                    }
                                    order = null;
                                    break;
                                // Type 2 entries only extend the open stop list and add no row;
                                // with no open list they are dropped.
                                case 2:
                                    if (order == null) {
                                        continue;
                                    }
                                    order.add(pt);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        // The icon is the vehicle icon with the boarding or alighting badge, and
                        // the time shown is the stop's time.
                        items.add(new DefaultManeuverItem(main.toString(), subtitle.toString(), sign, order, buildActionDrawable(vehicleKind, actionIconResource, factory), FormatUtils.formatTime(pt.stop.time), action, actionType, false));
                    }
                } else {
                    // Totals come from the last projection entry when there is one; each row shows
                    // what remains after its cue, e.g. a total of 5000 and a cue at 1200 leave
                    // 3800.
                    double pathLength = p != null ? p.distances[p.distances.length - 1] : routes.getDistanceAt(0);
                    // Same source rule as pathLength; a row's time is this total minus the eta at
                    // its index, e.g. 600 - 240 = 360.
                    long routeTime = p != null ? (long) p.etas[p.etas.length - 1] : routeDefinition.travelTime;
                    int destinationRoutePointIndex = routeDefinition.getLastPointIndex();
                    // Every waypoint row uses this one vector icon at 30 by 30.
                    DrawableKey destinationCheckpointIcon = DrawableKey.ofVector(R.string.svg_m_STRAIGHT, 30f, 30f);
                    for (int i = 0; i < routeDefinition.navigationSteps.length; ++i) {
                        NavigationCue step = routeDefinition.navigationSteps[i];
                        Drawable icon = null;
                        CueData data = step.data;
                        // Cues before the snapped index are skipped, so the list starts at the
                        // snapped route index.
                        if (segmentLimit != null && step.index < segmentLimit.index) {
                            continue;
                        }
                        String secondaryText;
                        int routePointIndex = step.index;
                        float distance = routes.getDistanceAt(routePointIndex);
                        // The last point has no segment of its own, so it counts as 0 and
                        // detailAt is asked only for earlier indices.
                        int timeMillis = routePointIndex >= routeDefinition.getLastPointIndex() ? 0 : routeDefinition.roadData.detailAt(routePointIndex).getEta();
                        secondaryText = FormatUtils.formatRoundedClock((int) (routeTime - timeMillis)) + " / "
                                + FormatUtils.formatDistanceShort(pathLength - distance, resources);
                        // Maneuver cues: caption is the cue name followed by the road name of the
                        // segment at the cue, e.g. "Exit 4, Ring Road"; with no cue name it is
                        // just the road name.
                        if (data instanceof NavigationCue2) {
                            String caption;
                            NavigationCue2 signpost = (NavigationCue2) data;

                            if (FormatUtils.isNotBlank(signpost.getCueName())) {
                                caption = signpost.getCueName();
                            } else {
                                caption = "";
                            }
                            // Same guard as the eta lookup: the destination index has no segment
                            // detail to read.
                            if (routePointIndex < destinationRoutePointIndex) {
                                String roadName = routeDefinition.roadData.detailAt(routePointIndex).getInfo();
                                if (FormatUtils.isNotBlank(roadName)) {
                                    if (FormatUtils.isNotBlank(caption)) {
                                        caption = BundleFactory.concat(caption, ", ");
                                    }
                                    caption = BundleFactory.concat(caption, roadName);
                                }
                            }
                            DrawableKey iconKey = ManeuverIcons.maneuverKey(step, false);
                            // The row's target location is the landmark at the cue's route index.
                            Waypoint sign = new Waypoint(new LocationPoint(GeoPoint.fromCoordinate(routeDefinition.routePoints.landmarks[routePointIndex]), null), null);
                            // Cues with no icon key get a row without an icon.
                            if (iconKey != null) {
                                icon = getKeyDrawable(iconKey);
                            }
                            items.add(new DefaultManeuverItem(caption, secondaryText, sign, icon, null, true));
                        } else if (data instanceof Waypoint) {
                            Waypoint wpt = (Waypoint) data;
                            String caption = wpt.getLocationInfo().describe();
                            caption = FormatUtils.isNotBlank(caption) ? caption : "";
                            StringBuilder builder = BundleFactory.builder(secondaryText);
                            // The waypoint label goes only on rows that are neither the first nor
                            // the last cue and not before routeStartIndex; with five cues and
                            // start 1, cues 1 to 3 qualify.
                            if (i >= routeStartIndex && i < routeDefinition.navigationSteps.length - 1 && i != 0) {
                                builder.append("  /  ");
                                builder.append(resources.getString(R.string.waypoint));
                            }
                            secondaryText = builder.toString();
                            
                            icon = getKeyDrawable(destinationCheckpointIcon);
                            items.add(new DefaultManeuverItem(caption, secondaryText, wpt, icon, null, true));
                        }
                    }
                }

                ManeuverListAdapter adapter = new ManeuverListAdapter(this, R.layout.points_list_item, items);
                // Taps on items inside a row arrive through onItemClicked.
                adapter.itemListener = this;
                setAdapter(adapter);
            }
        }
    }

    /**
     * Parses the key's string resource as path data, paints it white at the key's scale, sizes it
     * to getIconSizePx and insets it by getPaddingPx. The cache is keyed only by resource id, so a
     * later key with the same id but other scales gets the first drawable.
     */
    public final Drawable getKeyDrawable(DrawableKey key) {
        Drawable shape = drawableCache.get(key.resourceId);
        if (shape == null) {
            Resources res = getResources();
            int viewSize = getIconSizePx(res);
            Path path = PathParser.createPathFromPathData(getString(key.resourceId));
            ShapeDrawable icon = new ShapeDrawable(new PathShape(path, key.getScaleX(), key.getScaleY()));
            icon.getPaint().setColor(Color.WHITE);
            icon.setIntrinsicWidth(viewSize);
            icon.setIntrinsicHeight(viewSize);
            shape = new InsetDrawable(icon, getPaddingPx(res));
            drawableCache.put(key.resourceId, shape);
        }
        return shape;
    }

    /**
     * Every tap result leaves this screen through here with RESULT_OK.
     */
    public final void finishWithResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_list);

        ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
        screenTitle.setCaption(R.string.manoeuvre_list);
        screenTitle.setIconRightVisibility(View.GONE);

        // Filled on demand by getKeyDrawable and emptied again in onPause.
        drawableCache = new SparseArray<>();
    }

    @Override
    public void onPause() {
        // Cached icons dropped here are rebuilt from resources on their next use.
        drawableCache.clear();
        super.onPause();
    }

    /**
     * Vehicle icon for a public transport row, with the action icon drawn at half size in the
     * bottom-right corner; without a vehicle icon or an action id it returns the vehicle icon
     * alone, which may be null.
     */
    public static Drawable buildActionDrawable(int vehicleTypeId, Integer actionIconId, DrawableFactory drawableFactory) {
        Drawable background = drawableFactory.createDrawable(DrawableKey.ofLayered(vehicleTypeId, IconType.PUBLIC_TRANSPORT));
        if (background != null && actionIconId != null) {
            Drawable action = drawableFactory.createDrawable(DrawableKey.ofResource(actionIconId));
            // If the action icon is larger than the background, the background is inset on the
            // right and bottom so the layer is as large as the action: a 48 px action over a 40 px
            // background gives 8 px.
            int paddingX = Math.max(action.getIntrinsicWidth() - background.getIntrinsicWidth(), 0);
            int paddingY = Math.max(action.getIntrinsicHeight() - background.getIntrinsicHeight(), 0);
            ScaleDrawable actionItem = new ScaleDrawable(action, Gravity.BOTTOM | Gravity.RIGHT, 0.5f, 0.5f);
            // A ScaleDrawable draws nothing at level 0, so a non-zero level is needed for the
            // badge to show.
            actionItem.setLevel(1);
            return new LayerDrawable(new Drawable[]{new InsetDrawable(background, 0, 0, paddingX, paddingY), actionItem});
        }

        return background;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // result of the public transport stops list
            case 3585:
                if (resultCode == Activity.RESULT_OK) {
                    // Passes the chosen stop on to this screen's caller under action.pto_stop, as
                    // a wrapped waypoint.
                    finishWithResult(new Intent().setAction("action.pto_stop").putExtra("result.waypoint", DataChunkParcelable.wrap(ManoeuvresPTOStopsActivity.getResultLocation(data))));
                }
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        ManeuverItem selectedItem = (ManeuverItem) l.getItemAtPosition(position);
        // Only items of this type are acted on: a row holding a stop list opens the stops screen,
        // otherwise a row with a location ends the screen with it.
        if (selectedItem.getType().ordinal() == 6) {
            DefaultManeuverItem item = (DefaultManeuverItem) selectedItem;
            Waypoint sign = item.sign;
            List<PublicTransportOrder> pts = item.waypoints;
            if (pts != null) {
                PublicTransportOrderList packet = new PublicTransportOrderList(pts.toArray(new PublicTransportOrder[pts.size()]));
                // Request code matched in handleActivityResult.
                startActivityForResult(ManoeuvresPTOStopsActivity.createIntent(this, packet), 3585);
            } else if (sign != null) {
                finishWithResult(new Intent().setAction("action.maneuver").putExtra("result.waypoint", DataChunkParcelable.wrap(sign)));
            }
        }
    }

    @Override
    public <T> void onItemClicked(ManeuverItem inventoryAdapterItem, T item) {
        // Only waypoint entries with a point end the screen, under the same action.maneuver result
        // as a row tap.
        if (item instanceof WaypointsItem.Waypoint) {
            Waypoint point = ((WaypointsItem.Waypoint) item).point;
            if (point != null) {
                finishWithResult(new Intent().setAction("action.maneuver").putExtra("result.waypoint", DataChunkParcelable.wrap(point)));
            }
        }
    }

    @Override
    public void onCarParkSelected(NearbyCarParks nearbyCarParks, int selected) {
        // Returns the car park set and the selected index; deliverNearbyCarParks unpacks them.
        finishWithResult(new Intent().setAction("action.nearby_car_parks").putExtra("result.nearby_car_parks", nearbyCarParks).putExtra("result.nearby_car_park_index", selected));
    }

    /**
     * Caller-side counterpart of onCarParkSelected; a missing index arrives as -1.
     */
    public static void deliverNearbyCarParks(Intent intent, CarParkListener listener) {
        listener.onCarParkSelected((NearbyCarParks) intent.getParcelableExtra("result.nearby_car_parks"),
                intent.getIntExtra("result.nearby_car_park_index", -1));
    }
}
