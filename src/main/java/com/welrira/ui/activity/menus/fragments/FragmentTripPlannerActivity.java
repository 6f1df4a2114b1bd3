/*
 * Hosts the trip planner screen: one TripPlannerFragment edits the waypoint list of a
 * RoutePlanner, and this activity turns button clicks, menu choices and the results of screens it
 * launches into changes on that planner. The planner is built lazily from the route declaration
 * and optional UUID in the launching intent. On re-creation, its waypoints, locked points,
 * settings and route info are restored from the saved bundle. Picked points, route settings and
 * service times come back through handleActivityResult, keyed by request code. Computing stores
 * the route and opens the map, while optimizing goes through a rights check, a restriction warning
 * and RouteManager.optimize.
 */
package com.welrira.ui.activity.menus.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.model.FavoriteLocations;
import com.welrira.model.storage.ChunkParcelable;
import com.welrira.net.protocol.objects.RouteDeclaration;
import com.welrira.net.protocol.objects.RouteInfoConverter;
import com.welrira.net.protocol.objects.RouteKind;
import com.welrira.net.protocol.objects.RouteResult;
import com.welrira.net.protocol.objects.ServiceStop;
import com.welrira.net.protocol.objects.TimeInterval;
import com.welrira.net.protocol.objects.WaypointInfo;
import com.welrira.net.protocol.objects.WaypointSequence;
import com.welrira.planner.RoutePlanner;
import com.welrira.planner.RoutePlannerListener;
import com.welrira.requests.StatusRequest;
import com.welrira.services.core.DialogManager;
import com.welrira.services.core.RouteManager;
import com.welrira.services.navigation.NavigationRoute;
import com.welrira.ui.activity.core.BaseFragmentActivity;
import app.listing.KeyboardHelper;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.dialogs.MoveConfirmationDialog;
import com.welrira.ui.activity.dialogs.StopAndInterval;
import com.welrira.ui.activity.dialogs.WaypointWarningDialog;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.map.MapViewParams;
import com.welrira.ui.activity.map.TripMapActivity;
import com.welrira.ui.activity.menus.coordinates.CoordinatesDialog;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import com.welrira.ui.activity.misc.ServiceTimeActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import com.welrira.ui.common.ChoiceDialog;
import com.welrira.ui.common.ChoiceSet;
import com.welrira.ui.common.DialogLauncher;
import com.welrira.ui.common.SearchEditor;
import app.search.list.RoutePointAction;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.util.FavoriteLocationResult;
import com.welrira.utils.DataChunkParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FragmentTripPlannerActivity extends BaseFragmentActivity {

    /**
     * Request code for the rights check started in onOptimizeClicked; a granted result starts
     * optimization in handleActivityResult.
     */
    private static final int REQUEST_OPTIMIZATION_CHECK = 108;

    /**
     * Value of the "param.action" extra; "action.edit.route" selects the edit title and edit mode
     * of the editor, and any other value selects the plan title.
     */
    private String action;

    /**
     * Receives voice queries through applyQuery; it is set when the voice button of a waypoint row
     * is pressed.
     */
    private VoiceSearchHandler searchController;

    /**
     * Built once by ensureRoutePlanner; the handlers in this activity read and change it directly.
     */
    RoutePlanner routePlanner;
    private TripPlannerFragment plannerFragment;
    private SearchEditor editor;
    /**
     * Bundle kept from onCreate until ensureRoutePlanner has restored the planner from it;
     * setupScreen clears it afterwards.
     */
    private Bundle savedState;

    @Override
    protected final void setupScreen() {
        // The planner must exist first, because createEditor receives it.
        ensureRoutePlanner();
        plannerFragment.setTitle("action.edit.route".equals(action)
            ? R.string.edit_route_title
            : R.string.plan_route_title);

        // Edit mode reaches the editor as a boolean from the same action check used for the title.
        this.editor = plannerFragment.createEditor(
            this.application,
            this.routePlanner,
            "action.edit.route".equals(action));
        // Drops the restored bundle, since the planner now holds its contents.
        savedState = null;

        // Status request of type 2 is sent only when a request queue is available; without one
        // this step is skipped.
        if (getRequestQueue() != null) {
            getRequestQueue().enqueue(new StatusRequestListener(this), new StatusRequest(2, null));
        }
    }

    private RoutePlanner ensureRoutePlanner() {
        // The declaration and UUID are parsed on every call, but they are used only when the
        // planner is created for the first time.
        RouteDeclaration decl = RouteDeclaration.fromChunk(
            DataChunkParcelable.fromIntent(getIntent(), "param.route_declaration"));
        String routeUuid = getIntent().getStringExtra("param.route_uuid");
        // A missing UUID marks a new route, so storeRoute and computeRoute save it instead of
        // updating it.
        UUID uuid = routeUuid != null ? UUID.fromString(routeUuid) : null;

        if (routePlanner == null) {
            routePlanner = new RoutePlanner(application, uuid, decl);

            Bundle bundle = savedState;
            if (bundle != null) {
                routePlanner.lockedPoints = bundle.getParcelableArrayList("locked_key");
                routePlanner.waypoints = bundle.getParcelableArrayList("waypoints_key");
                routePlanner.routeSettings = (MultiRouteSettings)bundle.getParcelable("multi_route_settings_key");
                // Route info is stored as a wrapped chunk, and rebuildRoute is called only when
                // that info could be restored as non-null.
                routePlanner.routeInfo = RouteInfoConverter.fromParcelable((ChunkParcelable)bundle.getParcelable("route_info"));
                if (routePlanner.routeInfo != null) {
                    routePlanner.rebuildRoute();
                }
            }
        }

        return routePlanner;
    }

    /**
     * Saves the given declaration as the edited route or as a new stored route.
     */
    private void storeRoute(RouteDeclaration declaration) {
        RouteManager manager = application.getServices().routeManager;
        UUID uuid = routePlanner.routeUuid;
        // An existing UUID updates the stored route in place. Otherwise the route is saved with an
        // empty name, and the planner is given the UUID and declaration that the store returned; a
        // null result leaves the planner unchanged.
        if (uuid != null) {
            manager.updateRoute(uuid, declaration);
        } else {
            RouteResult result = manager.saveRoute(declaration, "", false);
            if (result != null) {
                routePlanner.onRouteSaved(result.getUuid(), result.getDeclaration());
            }
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null; it becomes the interval of a new service stop when the returned data has no
        // interval.
        TimeInterval noInterval = null;
        // Makes sure the planner exists before any result is applied to it.
        ensureRoutePlanner();
        switch (requestCode) {
            // Point pickers from search lists: -1 is Activity.RESULT_OK, and the picked point is
            // set on the planner. Any other result sets this activity's own result to 0
            // (RESULT_CANCELED).
            case 101:
            case 102:
            case 103:
                if (resultCode == -1) {
                    FavoriteLocationResult result = (FavoriteLocationResult) data.getParcelableExtra("com.welrira.ui.activity.search.result.SELECT_POINT");
                    routePlanner.setPoint(result, true);
                    break;
                }
                setResult(0);
                break;
            // Point picked on the map, read from the map's own result key.
            case 104:
                if (resultCode == -1) {
                    FavoriteLocationResult result = (FavoriteLocationResult) data.getParcelableExtra("com.welrira.ui.activity.map.result.SELECT_POINT");
                    routePlanner.setPoint(result, true);
                    break;
                }
                setResult(0);
                break;
            // New route settings clear the computed route info before the planner refreshes.
            case 105:
                if (resultCode == -1) {
                    MultiRouteSettings settings = RouteSettingsPreferenceActivity.getResultSettings(data);
                    RoutePlanner planner = routePlanner;
                    planner.routeSettings = settings;
                    planner.routeInfo = null;
                    planner.refresh(false);
                }
                break;
            // A picked point is optional here. Afterwards, 106 goes on to compute the route and
            // 107 to optimize, and both return before the shared cancel handling.
            case 106:
            case 107:
                if (resultCode == -1) {
                    FavoriteLocationResult result = (FavoriteLocationResult) data.getParcelableExtra("com.welrira.ui.activity.search.result.SELECT_POINT");
                    if (result != null) {
                        routePlanner.setPoint(result, false);
                    }
                    switch (requestCode) {
                        case 106:
                            computeRoute();
                            return;
                        case 107:
                            startOptimization();
                            return;
                        default:
                            return;
                    }
                }
                setResult(0);
                break;
            case REQUEST_OPTIMIZATION_CHECK:
                if (resultCode == -1) {
                    startOptimization();
                }
                // falls through
            case 109:
                // Rights granted for a service time: the request context holds the waypoint index,
                // with -1 meaning none. The waypoint's current stop and interval fill the editor,
                // or it gets null when no stop is set. If any waypoint has a restriction, a
                // warning dialog is shown before ServiceTimeActivity opens under request code 110.
                if (resultCode == -1) {
                    ServicesRightsActivity.ServicesRightsRequestContext context = (ServicesRightsActivity.ServicesRightsRequestContext) data.getParcelableExtra("context");
                    if (context != null) {
                        int index = context.getIndex();
                        if (index != -1) {
                            PlannerWaypoint waypoint = routePlanner.getWaypoints().get(index);
                            StopAndInterval stopAndInterval;
                            if (waypoint.getServiceStop() != null) {
                                TimeInterval interval = waypoint.getServiceStop().getInterval();
                                stopAndInterval = new StopAndInterval(waypoint.getServiceStop().getStopTime(),
                                        interval == null ? null : interval.getStart(),
                                        interval == null ? null : interval.getEnd());
                            } else {
                                stopAndInterval = null;
                            }
                            String warnings = getWaypointWarnings(routePlanner);
                            if (warnings == null) {
                                startActivityForResult(createServiceTimeIntent(stopAndInterval, index), 110);
                            } else {
                                WaypointWarningDialog
                                    .newInstance(new ServiceTimeWarningListener(this, stopAndInterval, index), warnings)
                                    .show(fragmentManager, "dialog");
                            }
                        }
                    }
                }
                // falls through
            case 110:
                // ServiceTimeActivity returns the edited stop and the same index it was given. The
                // new ServiceStop replaces that waypoint's stop and gets an interval only when one
                // was set; the planner is then told the waypoints changed and refreshes.
                if (resultCode == -1) {
                    StopAndInterval stopAndInterval = StopAndInterval.from((app.dialogs.ServiceTimeData) data.getExtras().getSerializable("stop_and_interval_param"));
                    int index = data.getExtras().getInt("index_param");
                    if (stopAndInterval != null) {
                        RoutePlanner planner = routePlanner;
                        if (stopAndInterval != null) {
                            ServiceStop stop = new ServiceStop(stopAndInterval.getStopTime(),
                                    stopAndInterval.hasInterval()
                                        ? new TimeInterval(stopAndInterval.getIntervalStart(), stopAndInterval.getIntervalEnd())
                                        : noInterval);
                            planner.waypoints.get(index).setServiceStop(stop);
                            planner.onWaypointsChanged();
                            planner.refresh(false);
                        }
                    }
                }
                break;
            default:
                // Any other request code is handled by the base activity.
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Kept for ensureRoutePlanner, which runs later from setupScreen or
            // handleActivityResult.
            savedState = savedInstanceState;
        }

        Bundle params = getIntent().getExtras();
        // Requires intent extras; start() always supplies at least the action.
        this.action = params.getString("param.action");
        setContentView(R.layout.single_fragment_activity);

        // ustawienie fragmentu
        FragmentManager fm = fragmentManager;
        FragmentTransaction transaction = fm.beginTransaction();

        // After re-creation, Android restores the fragment into its container, so it is reused
        // rather than added a second time.
        Fragment fragment = fm.findFragmentById(R.id.abstract_fragment_1);
        if (fragment != null) {
            plannerFragment = (TripPlannerFragment)fragment;
        } else {
            plannerFragment = new TripPlannerFragment();
            transaction.add(R.id.abstract_fragment_1, plannerFragment);
        }

        transaction.commit();
    }

    // * lifecycle

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved before the planner exists, and the keys match those read back in
        // ensureRoutePlanner. The lists are copied into ArrayList because putParcelableArrayList
        // takes that type.
        if (routePlanner != null) {
            RoutePlanner planner = routePlanner;
            outState.putParcelableArrayList("locked_key", new ArrayList<>(planner.lockedPoints));
            outState.putParcelableArrayList("waypoints_key", new ArrayList<>(planner.waypoints));
            outState.putParcelable("multi_route_settings_key", planner.routeSettings);
            outState.putParcelable("route_info", DataChunkParcelable.wrap(planner.routeInfo));
        }
    }

    // * navigation buttons

    public void onRouteKindClicked(View view) {
        // The view tag holds a route kind's position, which is mapped to the kind ID of the
        // matching RouteKind; the ID stays null when no kind has that position.
        Integer id = (Integer)view.getTag();
        RoutePlanner planner = routePlanner;
        int position = id;
        Integer kindId = null;
        for (RouteKind kind : planner.routeKinds) {
            if (kind.getPosition() == position) {
                kindId = kind.getKindId();
                break;
            }
        }
        planner.routeSettings.setRouteKind(kindId);
        // Clearing the route info makes the new kind take effect; refresh and the change callback
        // run only while a listener is attached.
        planner.routeInfo = null;
        if (planner.listener != null) {
            planner.refresh(false);
            planner.listener.onPlannerChanged(planner);
        }
    }

    public void onComputeRouteClicked(View view) {
        KeyboardHelper keyboard = new KeyboardHelper(this);
        // Hides the soft keyboard when a view has focus, before computing.
        if (keyboard.activity.getCurrentFocus() != null) {
            ((InputMethodManager) keyboard.activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(keyboard.activity.getCurrentFocus().getWindowToken(), 0);
        }
        computeRoute();
    }

    public void onOptimizeClicked(View view) {
        // Only starts a rights check; the result arrives under REQUEST_OPTIMIZATION_CHECK and
        // continues in handleActivityResult.
        ServicesRightsActivity.requestRights(this, 2, REQUEST_OPTIMIZATION_CHECK);
    }

    /**
     * Returns the names of waypoints with restrictions, one per line, or null when there are none.
     */
    public static String getWaypointWarnings(RoutePlanner planner) {
        // Example: waypoints named A (restricted) and B (not restricted) give "A\n"; null
        // waypoints and waypoints without a location are skipped.
        StringBuilder builder = new StringBuilder();
        for (PlannerWaypoint waypoint : planner.getWaypoints()) {
            if (waypoint != null && waypoint.getLocation() != null) {
                WaypointInfo info = waypoint.getLocation().getInfo();
                if (info.hasRestriction() && info.getRestriction() != null) {
                    builder.append(info.getName() + "\n");
                }
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    private void startOptimization() {
        // A null route from buildRoute stops here. Otherwise, any restricted waypoints must be
        // acknowledged in a dialog before optimize runs.
        if (routePlanner.buildRoute(routeListener) != null) {
            String warnings = getWaypointWarnings(routePlanner);
            if (warnings == null) {
                optimize();
            } else {
                WaypointWarningDialog
                    .newInstance(new OptimizeWarningListener(this), warnings)
                    .show(fragmentManager, "dialog");
            }
        }
    }

    final void optimize() {
        if (!routePlanner.hasDestination()) {
            Toast.makeText(this, R.string.trip_planner_no_destination, Toast.LENGTH_SHORT).show();
        } else {
            // prepareRoute runs before the route is built again. Optimization is then requested
            // from RouteManager with an OptimizationListener that holds the route; a null route
            // sends no request.
            routePlanner.prepareRoute();
            NavigationRoute route = routePlanner.buildRoute(routeListener);
            RouteManager manager = application.getServices().routeManager;
            if (route != null) {
                OptimizationListener listener = new OptimizationListener(this, route);
                manager.optimize(route, Boolean.valueOf(true), listener, this);
            }
        }
    }

    private void computeRoute() {
        if (!routePlanner.hasDestination()) {
            Toast.makeText(this, R.string.trip_planner_no_destination, Toast.LENGTH_SHORT).show();
        } else {
            RoutePlanner planner = routePlanner;
            // A route needs two more waypoints than it has locked points; for example, one locked
            // point needs at least three waypoints. Otherwise, validation messages are shown
            // instead.
            if (planner.lockedPoints.size() + 2 <= planner.countWaypoints()) {
                NavigationRoute route = routePlanner.buildRoute(waypointListener);
                if (route != null && route.isValid()) {
                    RouteManager manager = application.getServices().routeManager;
                    UUID uuid = routePlanner.routeUuid;
                    // An edited route is updated and displayed, and the screen closes.
                    if (uuid != null) {
                        manager.updateRoute(uuid, route.getDeclaration());
                        manager.displayRoute(uuid, this);
                        finish();
                    } else {
                        // A new route is set on the route holder, stored with an empty name and
                        // opened on the trip map for download and display. The planner then gets
                        // the stored UUID and declaration.
                        RouteResult result;
                        if (route != null && route.isValid()) {
                            RouteDeclaration declaration = route.getDeclaration();
                            manager.routeHolder.setDeclaration(declaration);
                            result = manager.routeStore.save("", declaration, false);
                            TripMapActivity.startTripNewRoute(this, "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY");
                            finish();
                        } else {
                            result = null;
                        }
                        if (result != null) {
                            routePlanner.onRouteSaved(result.getUuid(), result.getDeclaration());
                        }
                    }
                }
            } else {
                routePlanner.showValidation(true, 0);
            }
        }
    }

    // * extra functions: editor

    public void onAddEditorClicked(View ok) {
        // Nothing happens once the list is full. Pending text is applied before the row is added,
        // and the focused input leaves query mode and loses focus, so no input stays active.
        if (!editor.waypointList.isFull()) {
            editor.applyInput();
            editor.waypointList.addRow();
            if (editor.focusedInput != null) {
                editor.focusedInput.setQueryMode(false);
                editor.focusedInput.clearFocus();
                editor.focusedInput = null;
            }
        }
    }

    public void onChangeRouteSettingsClicked(View view) {
        // Request code 105 brings the chosen settings back to handleActivityResult.
        RouteSettingsPreferenceActivity.start(
            this,
            "com.welrira.activity.action.TRIP_PLANER_SETTINGS",
            105,
            routePlanner.routeSettings,
            routePlanner.routeKinds);
    }

    // * editor callbacks

    /*default*/ RoutePlannerListener waypointListener = new ComputeRouteListener(this);
    /*default*/ RoutePlannerListener routeListener = new OptimizeRouteListener(this);

    // * event handling

    @Override
    protected final void clearController() {
        if (this.searchController != null) {
            VoiceSearchHandler handler = this.searchController;
        }
    }

    @Override
    protected final void applyQuery(String query) {
        // Voice results go to the handler set by the last voice button press; without a handler,
        // the query is dropped.
        if (this.searchController != null) {
            this.searchController.onQuery(query);
        }
    }

    public final void onPlannerAction(RoutePointAction action, int position) {
        switch (action) {
            case ACTION_MOVE_UP:
                // Moving a waypoint first checks whether the move would bring a service stop to
                // the first or last position. If so, the user confirms in a dialog that names the
                // affected waypoint.
                MoveTarget response = computeMoveTarget(position, position - 1);
                if (!response.needsConfirmation) {
                    this.moveWaypointUp(position);
                } else {
                    PlannerWaypoint w = routePlanner.getWaypoints().get(response.index);
                    MoveConfirmationDialog
                        .newInstance(
                            w.getDisplayName(),
                            new MoveUpConfirmListener(this, response, position))
                        .show(fragmentManager, "dialog");
                }
                break;

            case ACTION_MOVE_DOWN:
                response = computeMoveTarget(position, position + 1);
                if (!response.needsConfirmation) {
                    this.moveWaypointDown(position);
                } else {
                    PlannerWaypoint w = routePlanner.getWaypoints().get(response.index);
                    MoveConfirmationDialog
                        .newInstance(
                            w.getDisplayName(),
                            new MoveDownConfirmListener(this, response, position))
                        .show(fragmentManager, "dialog");
                }
                break;

            case ACTION_DELETE_WAYPOINT:
                this.removeWaypoint(position);
                break;

            case ACTION_SERVICE_TIME:
                // The waypoint position is passed on with the rights request.
                ServicesRightsActivity.requestServiceTimeRights(this, position);
                break;

            case ACTION_DELETE_SERVICE_TIME:
                // clearServiceTime does not refresh the planner, so the refresh is done here.
                this.clearServiceTime(position);
                this.routePlanner.refresh(false);
                break;

            case ACTION_RECENT_POINTS:
                PointsListFragmentActivity.showRecentPoints(this, position);
                break;

            case ACTION_FAVORITE_POINTS:
                // Favorites use request code 102 and are handled with the other list pickers.
                PointsListFragmentActivity.showFavoritePoints(this, position, 102);
                break;

            case ACTION_MONAPI:
                PointsListFragmentActivity.showMonapiPoints(this, position);
                break;

            case ACTION_FROM_MAP:
                MapViewParams params = new MapViewParams();
                // The waypoint index is passed in the map parameters along with the pick-point
                // action.
                params.waypointIndex = position;
                MapViewActivity.start(
                    this,
                    MapViewActivity.ACTION_PICK_POINT,
                    params.build());
                break;

            case ACTION_NEW_COORDINATES:
                CoordinatesDialog
                    .newInstance(
                        application.getLocationProvider().getLastLocation(),
                        new CoordinatesListener(this, position))
                    .show(fragmentManager, "dialog");
                break;

            default:
                break;
        }
    }

    private Intent createServiceTimeIntent(StopAndInterval stopAndInterval, int index) {
        Intent i = new Intent(this, ServiceTimeActivity.class);
        Bundle b = new Bundle();
        // The result is read back with the same keys under request code 110.
        b.putSerializable("stop_and_interval_param", stopAndInterval);
        b.putInt("index_param", index);
        i.putExtras(b);
        return i;
    }

    /**
     * Usuwa znacznik czasu z podanego punktu
     */
    public final void clearServiceTime(int position) {
        PlannerWaypoint waypoint = routePlanner.getWaypoints().get(position);
        waypoint.clearServiceStop();
    }

    /**
     * Przesuwa element do góry
     */
    final void moveWaypointUp(int position) {
        RoutePlanner planner = routePlanner;
        // The first waypoint cannot move up; the hint toast is shown either way.
        if (position > 0) {
            Collections.swap(planner.waypoints, position - 1, position);
            planner.onWaypointsChanged();
            planner.refresh(false);
        }

        showDragAndDropToast();
    }

    /**
     * Przesuwa element w dół
     */
    final void moveWaypointDown(int position) {
        RoutePlanner planner = routePlanner;
        // The last waypoint cannot move down; the hint toast is shown either way.
        if (position + 1 < planner.waypoints.size()) {
            Collections.swap(planner.waypoints, position, position + 1);
            planner.onWaypointsChanged();
            planner.refresh(false);
        }

        showDragAndDropToast();
    }

    /**
     * Pokazuje informację o funkcjonalności drag and drop w editorze
     */
    private void showDragAndDropToast() {
        // Only on API level 11 and higher.
        if (Build.VERSION.SDK_INT >= 11) {
            Toast.makeText(this, R.string.drag_and_drop_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ocenia, czy można przesunąć (startowy i/lub docelowy) w daną pozycję
     */
    public final MoveTarget computeMoveTarget(int fromIndex, int toIndex) {
        // With more than two waypoints, confirmation is needed in two cases. First, a waypoint
        // with a stop moves to the first or last slot, and the index is that waypoint. Second, the
        // first or last waypoint has no stop but its neighbour does, and the index is the
        // neighbour. Example: with four waypoints, moving index 3 while index 2 has a stop gives
        // MoveTarget(2, true). Otherwise the result is (-1, false).
        int count = routePlanner.getWaypoints().size();
        int target = count - 2;
        int last = count - 1;

        PlannerWaypoint waypoint = routePlanner.getWaypoints().get(fromIndex);
        // jeśli są tylko dwa obiekty, podwójnych zmian nie robię nigdy
        if (count > 2) {
            if (waypoint.getServiceStop() != null
                && (toIndex == 0 || toIndex == last)) {
                return new MoveTarget(fromIndex, true);
            } else {
                if (waypoint.getServiceStop() == null) {
                    if (fromIndex == 0 && routePlanner.getWaypoints().get(1).getServiceStop() != null) {
                        return new MoveTarget(1, true);
                    } else
                    if (fromIndex == last && routePlanner.getWaypoints().get(last - 1).getServiceStop() != null) {
                        return new MoveTarget(target, true);
                    }
                }
            }
        }

        return new MoveTarget(-1, false);
    }

    public void onEditorButton(View view) {
        // The tag holds the row's waypoint index; views without a tag are ignored.
        Integer index = (Integer)view.getTag();
        if (index != null) {
            int position = index;
            switch (view.getId()) {
                case R.id.more:
                    // Actions are collected in display order, and ActionDialogListener gets the
                    // same list, so a tapped row maps back to its action.
                    int id = index;
                    // lista menu
                    ArrayList<RoutePointAction> actions = new ArrayList<RoutePointAction>();
                    FavoriteLocations f = application.getModel().getFavoriteLocations();
                    // Point sources are offered only when they have entries.
                    if (!f.isRecentEmpty()) {
                        actions.add(RoutePointAction.ACTION_RECENT_POINTS);
                    }
                    if (!f.getFavorites().isEmpty()) {
                        actions.add(RoutePointAction.ACTION_FAVORITE_POINTS);
                    }
                    if (!f.getMonapiPoints().isEmpty()) {
                        actions.add(RoutePointAction.ACTION_MONAPI);
                    }
                    actions.add(RoutePointAction.ACTION_FROM_MAP);
                    actions.add(RoutePointAction.ACTION_NEW_COORDINATES);
                    // wstaw do góry
                    if (id > 0) {
                        actions.add(RoutePointAction.ACTION_MOVE_UP);
                    }
                    if (id < routePlanner.getWaypoints().size() - 1) {
                        actions.add(RoutePointAction.ACTION_MOVE_DOWN);
                    }

                    // Service time and deletion are offered only for intermediate waypoints; for
                    // example, with four waypoints only indexes 1 and 2 get them.
                    if (id != 0 && id != routePlanner.getWaypoints().size() - 1) {
                        actions.add(RoutePointAction.ACTION_SERVICE_TIME);
                    }

                    if (routePlanner.getWaypoints().get(id).getServiceStop() != null) {
                        actions.add(RoutePointAction.ACTION_DELETE_SERVICE_TIME);
                    }

                    // skasuj
                    if (id != 0 && id != routePlanner.getWaypoints().size() - 1) {
                        actions.add(RoutePointAction.ACTION_DELETE_WAYPOINT);
                    }

                    new AlertDialog.Builder(this)
                        .setItems(
                            RoutePointAction.toLabels(getResources(), actions),
                            new ActionDialogListener(this, actions, id))
                        .show();
                    break;

                case R.id.tag:
                    this.removeWaypoint(position);
                    break;

                case R.id.voice:
                    // Binds a voice handler to this row's index before recognition starts.
                    this.searchController = new WaypointVoiceSearchHandler(this, index);
                    startVoiceSearch();
                    break;

                default:
                    break;
            }
        }
    }

    private void removeWaypoint(int position) {
        // A null result means the planner did not remove the waypoint; 1 is Toast.LENGTH_LONG.
        if (this.routePlanner.removeWaypoint(position, false) == null) {
            Toast.makeText(this.application, R.string.planner_waypoint_remove_error, 1).show();
        }
    }

    public static void start(Activity activity, RouteDeclaration decl, String action, UUID uuid) {
        final Intent intent = new Intent(activity, FragmentTripPlannerActivity.class);
        intent.putExtra(
            "param.route_declaration",
            DataChunkParcelable.wrap(decl));
        // The UUID is optional; without it, the planner treats the route as new.
        if (uuid != null) {
            intent.putExtra("param.route_uuid", uuid.toString());
        }
        intent.putExtra("param.action", action);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean finished = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first only clears focus from the active input, and the key is consumed.
                if (editor.focusedInput != null) {
                    editor.focusedInput.clearFocus();
                    finished = true;
                } else {
                    RoutePlanner planner = this.routePlanner;
                    // The route counts as modified only when there are at least two points. In
                    // that case, a three-choice dialog is shown and the key is consumed; otherwise
                    // Back proceeds normally.
                    List points = planner.collectPoints(planner.getWaypoints(), null);
                    // the route counts as modified when it is new or differs from the saved one
                    boolean modified = points != null && points.size() >= 2
                        && (planner.routeUuid == null
                            || planner.getSelectedRouteType() != planner.savedRoute.getRouteType()
                            || !WaypointSequence.areEqual(new WaypointSequence(points), planner.savedRoute.getWaypointSequence()));
                    if (modified) {
                        DialogManager creator = application.getServices().dialogManager;
                        DialogLauncher choiser = new DialogLauncher(creator, this);
                        ChoiceSet choices = ChoiceSet.SOMETHING_MODIFIED_3_CHOICES;
                        RouteModifiedListener handler = new RouteModifiedListener(this);

                        ((ChoiceDialog) choiser.dialogManager.obtain(ChoiceDialog.TAG, choices, choiser.activity))
                            .setup(handler, Integer.valueOf(R.string.route_modified_title), Integer.valueOf(R.string.route_modified_question));
                        finished = true;
                    }
                }
                break;
        }

        return finished ? true : super.onKeyDown(keyCode, event);
    }
}
