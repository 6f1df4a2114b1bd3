/*
 * Hosts the trip planner screen. It places one TripPlannerFragment, builds a TripPlanner once the
 * context service is bound, and turns button clicks, dialog callbacks and activity results into
 * edits on that planner. Navigation saves the built route, marks the categories of place points as
 * forced, opens the map intent and finishes. Optimization sends the route as a job and stores the
 * returned route info on success. Activity results call initRouteState first, so the planner
 * exists before any result is applied. Back presses compare the current points with the saved
 * route request to decide whether to ask before leaving.
 */
package com.welrira.ui.activity.menus.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import com.welrira.ui.activity.misc.ServiceTimeActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.util.FavoriteLocationResult;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.NaviTypefaceSpan;
import com.welrira.view.HintsTextView;

import app.data.RoutePlanner;
import app.planner.ui.PlannerEvents;
import app.planner.ui.TripPlanner;
import app.json.JsonObject;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.geo2.LocationPoint;
import game.response.messages.ErrorResponse;
import game.response.messages.RouteResponse;
import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.model2.Place;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.TimeWindowLimit;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.request.CancelableTask;
import app.request.ItemByIdRequest;
import app.request.RouteRequest2;
import app.resources.StringResources;
import app.di.ConnectionListener;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.core.service.AbstractCoreService;
import app.core.service.NavigationController;
import app.core.service.ProviderStateManager;
import app.gps.GpsLocationManager;
import app.manager.RouteBuilder;
import app.routes.actions.RouteActionController;
import app.notifications.NotificationCenter;
import app.network.session.TaskCallback;
import app.ui3.CustomToast;
import app.ui2.ActionMapping;
import app.ui2.ShowKeyboardRunnable;
import app.ui2.TutorialHelper;
import app.ui2.WaypointFieldManager;
import app.search.list.RoutePointAction;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobResultAdapter;
import app.map.panel.SelectionState;
import app.ui.ScreenMarker;
import app.dialogs.NoWaypointsPrecisionDialog;
import app.dialogs.RouteModifiedDialog;
import app.dialogs.ServiceTimeConflictDialog;
import app.dialogs.ServiceTimeData;
import app.map.di.MapIntentFactory;
import app.listing.ExtendedResultsListener;
import app.listing.ServiceCheckActivity;
import app.listing.VoiceRecognitionResultHandler;
import app.listing.VoiceRecognitionSupportUtil;
import app.ui.dialogs.ActionsDialogFragment;
import app.dialog.CoordinatesDialog;
import app.tripplanner.PlannerHelper;
import app.tripplanner.TripPlannerFragment;
import app.ui.points.PointListFragment;
import app.util.ImmutableArrayCollection;
import app.util.RouteWaypointValidation;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own listener for the precision, service time conflict, coordinates, actions
 * and route modified dialogs, and for voice and list results. Each callback reads or edits the
 * shared planner field, so most of them assume onServiceBound has already run.
 */
public class TripPlannerActivity extends ServiceCheckActivity
        implements NoWaypointsPrecisionDialog.PrecisionListener, ServiceTimeConflictDialog.SwapListener,
        CoordinatesDialog.Callback, ActionsDialogFragment.ActionListener, RouteModifiedDialog.RouteModifiedListener, ScreenMarker,
        ExtendedResultsListener, VoiceRecognitionResultHandler {

    /**
     * Read from the PARAM_ACTION extra in onCreate. onServiceBound compares it with
     * ACTION_EDIT_ROUTE to decide whether the route is computed right away.
     */
    public String action;
    /**
     * Kept from onCreate until initRouteState builds the planner and hands it to restoreState.
     * onServiceBound then clears it.
     */
    public Bundle savedState;

    /**
     * Builds the route model with no callback. When a builder comes back and the service is bound,
     * it saves the route and finishes. It returns true whenever a planner exists, even if nothing
     * was saved, and false only when the planner has not been built yet.
     */
    @Override
    public boolean shouldConfirm() {
        final TripPlanner plan = this.planner;
        if (plan == null) {
            return false;
        }
        RouteBuilder builder = plan.buildRouteModel((app.planner.ui.PlannerCallback) null);
        if (builder != null && getContextService() != null) {
            saveRoute(builder.build());
            finish();
        }
        return true;
    }

    /**
     * Result of findNeighbourWaypoint: the index of the waypoint whose service time conflicts with
     * a move, and whether such a waypoint was found. No conflict is reported as (-1, false).
     */
    public static class NeighbourResult {

        public final int index;
        public final boolean found;

        public NeighbourResult(int index, boolean found) {
            this.index = index;
            this.found = found;
        }
    }

    /**
     * Reports a conflict only when there are more than two routable waypoints. If the moved
     * waypoint has a time window limit (address) and would land on the first or last position, the
     * moved waypoint itself is returned. If it has none, is first and waypoint 1 has one, 1 is
     * returned. If it is last and the one before has one, size-2 is returned. Example: four
     * waypoints, index 1 with a limit moved up to 0 gives (1, true). requestedPosition must be a
     * valid index, or get fails.
     */
    public NeighbourResult findNeighbourWaypoint(int requestedPosition, int neighbourPosition) {
        final int waypointsSize = this.planner.getRoutableWaypoints().size();
        final int lastWaypointPosition = waypointsSize - 1;
        final int predendLastWaypointPosition = waypointsSize - 2;
        final PlannerWaypoint mainWaypoint = this.planner.getRoutableWaypoints().get(requestedPosition);
        if (waypointsSize > 2) {
            if (mainWaypoint.address != null
                    && (neighbourPosition == 0 || neighbourPosition == lastWaypointPosition)) {
                return new NeighbourResult(requestedPosition, true);
            }
            if (mainWaypoint.address == null) {
                if (requestedPosition == 0 && this.planner.getRoutableWaypoints().get(1).address != null) {
                    return new NeighbourResult(1, true);
                }
                if (requestedPosition == lastWaypointPosition && this.planner.getRoutableWaypoints().get(predendLastWaypointPosition).address != null) {
                    return new NeighbourResult(predendLastWaypointPosition, true);
                }
            }
        }

        return new NeighbourResult(-1, false);
    }

    /**
     * Delegates to the voice recognition helper. onServiceBound passes the result into the
     * WaypointFieldManager.
     */
    @Override
    public boolean canHandle() {
        return this.routeHost.canHandle();
    }

    /**
     * Carries a request code into buildRouteModel. handleActivityResult handles these same two
     * codes by adding the returned point and retrying navigation or optimization.
     */
    public class WaypointSearchCallback implements app.planner.ui.PlannerCallback {

        public final int requestCode;
        public final TripPlannerActivity activity = TripPlannerActivity.this;

        public WaypointSearchCallback(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    /**
     * Passed when building for navigation, so a result comes back under REQUEST_NAVIGATION.
     */
    public final app.planner.ui.PlannerCallback navigateRequestKey = new WaypointSearchCallback(REQUEST_NAVIGATION);

    /**
     * Passed when building for optimization, so a result comes back under REQUEST_OPTIMIZATION.
     */
    public final app.planner.ui.PlannerCallback optimizeRequestKey = new WaypointSearchCallback(REQUEST_OPTIMIZATION);

    /**
     * Built lazily in initRouteState and null until the service is bound. For that reason
     * shouldConfirm, onBackPressed and onSaveInstanceState all check it before use.
     */
    public TripPlanner planner;

    public Toolbar toolbar;

    /**
     * Returns the inherited resources field. The optimization error handler uses it to publish
     * errors to its observers.
     */
    public static SelectionState getSessionState(TripPlannerActivity activity) {
        return activity.resources;
    }

    /**
     * Saves under the planner's current route id with the flag false. It keeps the returned id and
     * the request, so the next save passes this id and onBackPressed compares against this
     * request.
     */
    public final void saveRoute(RouteRequest route) {
        UUID responseId = getContextService().getMapCache().saveRoute(this.planner.routeId, route, false);
        this.planner.routeId = responseId;
        this.planner.routeRequest = route;
    }

    /**
     * Taken from the fragment's editorState in onServiceBound and null before that. onBackPressed
     * checks it before reading the focused field.
     */
    public WaypointFieldManager editor;
    public TripPlannerFragment fragment;

    /**
     * Needs a filled last waypoint; otherwise it only shows a toast. Waypoints are refreshed
     * before the model is built. A null builder or an unbound service ends the call with no
     * request sent.
     */
    public final void startOptimization() {
        if (!this.planner.isLastWaypointFilled()) {
            new CustomToast(this, R.string.trip_planner_no_destination, Toast.LENGTH_SHORT)
                    .toast.show();
            return;
        }

        this.planner.refreshWaypoints();
        final RouteBuilder builder = this.planner.buildRouteModel(this.optimizeRequestKey);
        final AbstractCoreService contextService = this.getContextService();
        if (builder != null && contextService != null) {
            RouteActionController mapCache = contextService.getMapCache();
            // The job runner comes from the map cache's routeStore. Its context also supplies the
            // "please wait" text shown while the job runs.
            final JobExecutor jobExecutor = mapCache.routeStore;

            final JobResultAdapter resultAdapter = new JobResultAdapter() {

                // A null error is ignored. A remote error whose errno is 5 also clears the
                // preference entries. Every non-null error is then placed as the selected item of
                // the session state, and its observers are notified.
                @Override
                public void handleError(CancelableTask task, ResourceError error) {
                    if (error != null) {
                        if (error instanceof RemoteServiceError) {
                            ErrorResponse errorResponse = ((RemoteServiceError) error).detail;
                            if (errorResponse != null && errorResponse.getErrno() == 5) {
                                AbstractCoreService service = TripPlannerActivity.this.getContextService();
                                if (service != null) {
                                    service.getPrefs().entries.clear();
                                }
                            }
                        }

                        SelectionState state = TripPlannerActivity.getSessionState(TripPlannerActivity.this);
                        state.selectedItem = error;
                        state.notifyObservers();
                    }
                }

                @Override
                public void handleResult(CancelableTask task, Object response) {
                    // The response is cast to RouteResponse; its optimised route info is applied
                    // to the planner before the route is saved.
                    RouteResponse routeResponse = (RouteResponse) response;
                    TripPlannerActivity.this.planner.setRouteInfo(routeResponse.getRouteInfo());
                    // The builder captured when optimization started is built again and saved, but
                    // only while the service is still bound.
                    AbstractCoreService contextService = TripPlannerActivity.this.getContextService();
                    if (contextService != null) {
                        TripPlannerActivity.this.saveRoute(builder.build());
                    }
                }
            };
            // When resolveRoute returns null, no job runs and no wait dialog appears.
            RouteRequest routeRequest = mapCache.resolveRoute(builder, this);
            if (routeRequest != null) {
                final RouteRequest2 computationRequest = new RouteRequest2(routeRequest, true);
                int pleaseWait = StringResources.please_wait;
                jobExecutor.executeWithDialogMessage(resultAdapter, computationRequest, jobExecutor.context.getString(pleaseWait), this);
            }

        }
    }

    /**
     * Needs a filled last waypoint; otherwise only a toast is shown. The locked count plus two
     * must fit within the maximum stops. Example: with a maximum of 10, 8 locked waypoints pass
     * (10 ≤ 10), while 9 locked waypoints fail (11 > 10) and lock waypoints from 0 instead of
     * navigating.
     */
    public final void startNavigation() {
        if (!this.planner.isLastWaypointFilled()) {
            new CustomToast(this, R.string.trip_planner_no_destination, Toast.LENGTH_SHORT)
                    .toast.show();
            return;
        }

        if (this.planner.lockedWaypoints.size() + 2 <= this.planner.getMaxStops()) {
            final RouteBuilder builder = this.planner.buildRouteModel(this.navigateRequestKey);

            // Nothing happens unless a builder is returned and it reports its limit as reached.
            if (builder != null && builder.isLimitReached()) {
                RouteRequest routeRequest = builder.build();
                RouteActionController mapCache = this.getContextService().getMapCache();
                UUID routeId = this.planner.routeId;
                // The loaded route gives way to the new one, as the route settings preview does.
                mapCache.routeManager.resetRouteState();
                mapCache.routeManager.setTentativeRoute(routeRequest);
                // Unlike saveRoute, this save passes true. The new id and request are kept on the
                // planner in the same way.
                UUID newId = mapCache.saveRoute(routeId, routeRequest, true);
                this.planner.routeId = newId;
                this.planner.routeRequest = routeRequest;
                ProviderStateManager stateManager = getContextService().getNavigationController().getCategoryFilter();
                // The forced category set is emptied and then refilled with the category of each
                // Place point. Points whose location is not a Place add nothing.
                stateManager.clearForced();
                for (Iterator<?> iterator = routeRequest.routePoints.iterator(); iterator.hasNext(); ) {
                    Waypoint rp = (Waypoint) iterator.next();
                    if (rp.location instanceof Place) {
                        stateManager.addForced(rp.getPlaceRef().categoryId);
                    }
                }
                Intent intent = this.navigationIntents.createDownloadAndDisplayIntent();
                startActivity(intent);

                // Broadcasts locally with the finish_activity extra set to true, for any receiver
                // registered on this action, after the map intent is started.
                Intent mapRefreshIntent = new Intent("new_map.broadcast_intent_filter");
                mapRefreshIntent.putExtra("new_map.extra.finish_activity", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(mapRefreshIntent);

                finish();
            }
        } else {
            this.planner.lockWaypoints(true, 0);
        }
    }

    /**
     * Builds the model here only to check that one can be built, and stops if it can't. When no
     * waypoint has a location precision, optimization starts at once. Otherwise the precision
     * dialog lists those names, and onPrecisionChosen continues the work.
     */
    public final void confirmAndOptimize() {
        if (this.planner.buildRouteModel(this.optimizeRequestKey) != null) {
            String waypointNames = buildWaypointNames(this.planner);
            if (waypointNames == null) {
                startOptimization();
            } else {
                NoWaypointsPrecisionDialog precisionDialog = NoWaypointsPrecisionDialog.newInstance(NoWaypointsPrecisionDialog.PrecisionMode.DO_OPTIMIZE,
                        null, -1, waypointNames);
                precisionDialog.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Does nothing once the planner is full. It focuses the next field, adds a waypoint, and takes
     * the last focused field out of query mode and focus. The keyboard is shown 600 ms later
     * through the manager's handler, after the new field exists.
     */
    public void onAddEditorClicked(View dummyView) {
        WaypointFieldManager fieldManager = this.editor;
        if (!fieldManager.planner.isFull()) {
            fieldManager.focusNextField(false);
            fieldManager.planner.addWaypoint();
            HintsTextView activeField = fieldManager.lastFocused;
            if (activeField != null) {
                activeField.setQueryMode(false);
                fieldManager.lastFocused.clearFocus();
                fieldManager.lastFocused = null;
            }
            fieldManager.handler.postDelayed(new ShowKeyboardRunnable(fieldManager), 600L);
        }
    }

    /**
     * A first back press while a field has focus only clears that focus and sets the fragment's
     * focusedPosition to -1. The screen stays open.
     */
    @Override
    public void onBackPressed() {
        WaypointFieldManager fieldManager = this.editor;
        if (fieldManager != null) {
            AutoCompleteTextView activeField = fieldManager.lastFocused;
            if (activeField != null) {
                activeField.clearFocus();
                this.fragment.focusedPosition = -1;
                return;
            }
        }

        TripPlanner plan = this.planner;
        if (plan != null) {
            // Starts as true, so when the locked count has changed the dialog is shown without
            // comparing points.
            boolean dataChanged = true;
            // A change in the locked count always counts as modified. With fewer than two route
            // points nothing counts as modified. Without a saved id, or with a different route
            // type, the route is modified.
            if (plan.lockedCount == plan.lockedWaypoints.size()) {
                // The comparison uses the current routable waypoints turned into route points.
                List<Waypoint> routePoints = plan.collectRoutePoints(plan.getRoutableWaypoints(), null);
                if (routePoints != null && routePoints.size() >= 2) {
                    // Reads plan.routeRequest whenever routeId is set; saveRoute and
                    // startNavigation always set the two together.
                    if (plan.routeId != null && java.util.Objects.equals(plan.routeSettings.tripType, plan.routeRequest.resolveTypeId())) {
                        // The route is unchanged only if every point matches the saved route point by point.
                        ImmutableArrayCollection current = new WaypointList(routePoints);
                        ImmutableArrayCollection saved = plan.routeRequest.routePoints;
                        boolean sameRoute = false;
                        if (saved != null) {
                            JsonObject.Convertible[] items = current.items;
                            // Lists of different lengths count as modified. Example: 3 saved
                            // points against 4 current ones show the dialog.
                            if (items.length == saved.items.length) {
                                sameRoute = true;
                                for (int index = 0; index < items.length; index++) {
                                    // A null intersection marks the two points at this index as
                                    // different, which ends the comparison.
                                    if (((Waypoint) current.items[index]).intersect((Waypoint) saved.items[index]) == null) {
                                        sameRoute = false;
                                        break;
                                    }
                                }
                            }
                        }
                        dataChanged = !sameRoute;
                    }
                } else {
                    dataChanged = false;
                }
            }

            if (dataChanged) {
                // Leaving from here goes through onNeutralClicked, which finishes the activity.
                new RouteModifiedDialog().show(getSupportFragmentManager(), "route_modified_dialog_tag");
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Finishes without saving, unlike shouldConfirm, which saves first.
     */
    @Override
    public void onNeutralClicked() {
        finish();
    }

    public void onChangeRouteSettingsClicked(View view) {
        requestRouteSettings();
    }

    /**
     * Passes the current settings and provider. The result returns as REQUEST_ROUTE_SETTINGS,
     * where the settings are applied and the route kind is refreshed.
     */
    private void requestRouteSettings() {
        RouteSettingsPreferenceActivity.start(this,
                "com.welrira.activity.action.TRIP_PLANER_SETTINGS",
                REQUEST_ROUTE_SETTINGS, planner.routeSettings,
                planner.settingsProvider, true);
    }

    /**
     * Checks each pair of neighbours with equals. A null entry resets previous, so the points on
     * either side of it are never compared; for example [A, null, A] passes. [A, A, B] fails and
     * shows the validation's message as a long toast.
     */
    public void onComputeRouteClicked(View view) {
        Iterator<PlannerWaypoint> iterator = this.planner.getRoutableWaypoints().iterator();
        Object previous = null;
        RouteWaypointValidation routeWaypointValidation = RouteWaypointValidation.VALIDATED;
        // Two equal waypoints next to each other make the route invalid.
        while (iterator.hasNext()) {
            Object current = iterator.next();
            if (previous != null && current != null && previous.equals(current)) {
                routeWaypointValidation = RouteWaypointValidation.NEIGHBOUR_DUPLICATION;
                break;
            }
            previous = current;
        }
        if (!routeWaypointValidation.isValidated()) {
            new CustomToast(this, routeWaypointValidation.messageRes.intValue(), Toast.LENGTH_LONG)
                    .toast.show();
            return;
        }

        // Without a bound service the click is dropped silently after validation.
        if( getContextService() == null )
            return;

        startNavigation();
    }

    /**
     * Writes the formatted coordinates as the text of the waypoint at index, recording the
     * coordinates dialog as the source.
     */
    @Override
    public void onCoordinatesSelected(CoordinatesDialog.Coordinates coordinates, int index) {
        planner.setWaypointTextFrom(index, coordinates.format(), true, PlannerEvents.WaypointAddSource.WAYPOINT_ADDED_FROM_COORDINATES_DIALOG);
    }

    /**
     * Each request code is distinct, so handleActivityResult can tell apart results from the
     * settings, list, map, services and service time screens.
     */
    private static final int REQUEST_ROUTE_SETTINGS = 2307;

    private static final int REQUEST_NAVIGATION = 2308;

    private static final int REQUEST_OPTIMIZATION = 2309;

    private static final int REQUEST_ITEM = 2305;

    /**
     * Package visible, unlike most of the other codes.
     */
    static final int REQUEST_MAP_SELECTION = 2306;

    private static final int REQUEST_TRY_OPTIMIZATION = 2310;

    private static final int REQUEST_WAYPOINT_TIME_WINDOW = 2311;
    static final int REQUEST_TIME_WINDOW = 2312;
    /**
     * Handles voice recognition and canHandle. It is bound to the service in onServiceBound.
     */
    public VoiceRecognitionSupportUtil routeHost;
    /**
     * Creates the map and download-and-display intents used by navigation and by map selection.
     */
    public MapIntentFactory navigationIntents;

    /**
     * Keeps the saved bundle but does not restore the planner here, because the planner needs the
     * bound service. A fragment already in the container after recreation is reused, so it is not
     * added twice. The transaction is committed even when empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.savedState = savedInstanceState;
        }
        this.action = this.getIntent().getStringExtra(PARAM_ACTION);

        this.setContentView(R.layout.single_fragment_activity);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment existingFragment = supportFragmentManager.findFragmentById(R.id.abstract_fragment_1);
        if (existingFragment != null) {
            this.fragment = (TripPlannerFragment) existingFragment;
        } else {
            this.fragment = new TripPlannerFragment();
            transaction.add(R.id.abstract_fragment_1, this.fragment);
        }
        transaction.commit();
    }

    /**
     * Each item title is wrapped in a span carrying the app typeface over its full length, then
     * set back on the item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trip_planner_options, menu);
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Typeface typeface = ViewUtils.getTypeface((Context) this);
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new NaviTypefaceSpan("", typeface), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(title);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The view's tag holds the waypoint position. Nothing happens without a tag, while a dialog
     * can't be shown, or without a service.
     */
    public void onEditorButton(View source) {
        final Integer tag = (Integer) source.getTag();
        if (tag != null && this.canShowDialog() && this.getContextService() != null) {
            switch (source.getId()) {
                case R.id.unlock_waypoint:
                    this.planner.lockWaypoints(true, tag);
                    break;
                case R.id.voice:
                    // The position is stored before recognition starts, so the later text, cancel
                    // or location result reaches this waypoint.
                    this.voiceListener = new VoiceWaypointListener(tag);
                    this.doVoiceRecognition();
                    break;
                case R.id.more:
                    List<RoutePointAction> data = new ArrayList<>();
                    RoutePlanner routePlanner = this.getContextService().getNavigationController().dataStore.userLocations;
                    // Recent, favorite and named point actions are offered only when their stores
                    // are not empty.
                    if (!routePlanner.getAllWaypoints().isEmpty()) {
                        data.add(RoutePointAction.ACTION_RECENT_POINTS);
                    }
                    if (!routePlanner.getWaypoints().isEmpty()) {
                        data.add(RoutePointAction.ACTION_FAVORITE_POINTS);
                    }
                    if (!routePlanner.getNamedWaypoints().isEmpty()) {
                        data.add(RoutePointAction.ACTION_MONAPI);
                    }
                    data.add(RoutePointAction.ACTION_FROM_MAP);
                    data.add(RoutePointAction.ACTION_NEW_COORDINATES);
                    // Example with four waypoints: tag 0 offers move down only; tag 2 offers up,
                    // down, service time and delete; tag 3 offers up only. Deleting service time
                    // also depends on the waypoint having a limit.
                    if( tag > 0 ) {
                        data.add(RoutePointAction.ACTION_MOVE_UP);
                    }
                    if( tag < (planner.getRoutableWaypoints().size()-1)) {
                        data.add(RoutePointAction.ACTION_MOVE_DOWN);
                    }
                    if(!(tag == 0 || tag == (planner.getRoutableWaypoints().size()-1))) {
                        data.add(RoutePointAction.ACTION_SERVICE_TIME);
                    }
                    if(planner.getRoutableWaypoints().get(tag).address != null) {
                        data.add(RoutePointAction.ACTION_DELETE_SERVICE_TIME);
                    }
                    if(!(tag == 0 || tag == (planner.getRoutableWaypoints().size()-1))) {
                        data.add(RoutePointAction.ACTION_DELETE_WAYPOINT);
                    }
                    ActionsDialogFragment.newInstance(tag, RoutePointAction.toLabels(this.getResources(), data)).show(this.getSupportFragmentManager(), "main_menu_routes_long_click");
                    break;
            }
        }
    }

    /**
     * Consumes the menu key on press, so onKeyUp opens the toolbar's overflow menu instead of the
     * default menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (this.toolbar != null) {
                    this.toolbar.showOverflowMenu();
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Tracks the optimize action, using the waypoint count as the label, then asks the services
     * screen. Optimization continues in handleActivityResult under REQUEST_TRY_OPTIMIZATION when
     * the result is OK.
     */
    public void onOptimizeClicked(View view) {
        new EventTracker(getApplication())
                .trackScreen(AnalyticsScreen.PLANNER)
                .trackAction(AnalyticsAction.OPTIMIZE)
                .trackLabelText(Integer.toString(planner.getRoutableWaypoints().size()))
                .dispatch();

        ServicesRightsActivity.requestServices(this,
                2, REQUEST_TRY_OPTIMIZATION);
    }

    /**
     * The fragment handles the item id first; the superclass still sees every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        this.fragment.onRouteMenuAction(menuItemId);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Drops the notification center's target while paused, when the service is bound.
        AbstractCoreService contextService = getContextService();
        if (contextService != null) {
            contextService.getNotifications()
                    .target = null;
        }
        super.onPause();
    }

    /**
     * The planner is null if the service was never bound, and then nothing of it is saved. Saved
     * state comes back through savedState and restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.planner != null) {
            this.planner.saveState(outState);
        }
    }

    /**
     * Reads the route declaration and the optional id string from the intent; UUID.fromString
     * throws on a malformed id. The planner is built only once, so repeated calls from
     * handleActivityResult change nothing. It needs a bound service.
     */
    public final void initRouteState() {
        final RouteRequest routeDeclaration = RouteRequest.fromPayload(DataChunkParcelable.fromIntent(getIntent(), PARAM_ROUTE_DECLARATION));
        final String returnInfoUuidValue = this.getIntent().getStringExtra(PARAM_ROUTE_ID);
        final UUID uuid = returnInfoUuidValue != null ? UUID.fromString(returnInfoUuidValue) : null;
        if (this.planner == null) {
            AbstractCoreService service = this.getContextService();
            NavigationController navigationController = service.getNavigationController();
            this.planner = new TripPlanner(service, navigationController.dataStore.remoteDataManager.getItem(),
                    navigationController.dataStore.userLocations, uuid, routeDeclaration);
            this.planner.restoreState(this.savedState);
        }
    }

    /**
     * The order matters: the planner is built before the fragment receives it, the editor manager
     * is created before attachPlanner, and editor is read only afterwards. The action bar is set
     * up last, from the layout's toolbar, with its title hidden.
     */
    @Override
    public void onServiceBound(boolean initial, ContextService service) {
        super.onServiceBound(initial, service);
        this.routeHost.onServiceBound(service, this);

        this.initRouteState();
        TripPlannerFragment plannerFragment = this.fragment;
        // The menu bar gets a callback that does nothing.
        ActionMapping.ActionCallback callback = index -> {
        };
        TripPlanner plan = this.planner;
        boolean editRoute = action.equals(ACTION_EDIT_ROUTE);
        plannerFragment.contextService = service;
        plannerFragment.planner = plan;
        plannerFragment.menuBar.setActionExecutor(callback);
        plannerFragment.editorState = new WaypointFieldManager(plannerFragment.getActivity(), plan,
                service.getNavigationController().dataStore.remoteDataManager, this.canHandle(),
                (first, second, third) -> TripPlannerFragment.trackRouteEvent(service, first, second, third));
        plannerFragment.attachPlanner(plan);
        // When editing a route whose last waypoint is filled, the route is computed straight away.
        if (editRoute && plan.isLastWaypointFilled()) {
            plannerFragment.computeRoute(plan);
        }
        // A refresh the fragment left pending runs once now that the planner is attached, then is
        // dropped so it can't run again.
        Runnable pendingAction = plannerFragment.pendingRefresh;
        if (pendingAction != null) {
            pendingAction.run();
            plannerFragment.pendingRefresh = null;
        }
        this.editor = plannerFragment.editorState;
        this.savedState = null;
        // Sends an item-by-id request. On success the preference mode is set to 2 if the service
        // is still bound.
        service.getJobExecutor().executeWithListener((JobListener) new JobResultAdapter() {

            @Override
            public void handleError(CancelableTask task, ResourceError error) {
                // Errors of this request are ignored.
            }

            @Override
            public void handleResult(CancelableTask task, Object response) {
                AbstractCoreService contextService = TripPlannerActivity.this.getContextService();
                if (contextService != null) {
                        contextService.getPrefs().setMode(2);
                }
            }
        }, (CancelableTask) new ItemByIdRequest(2, null), (ConnectionListener) null);

        TutorialHelper.showActivityTutorial(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    static final String PARAM_ACTION = "param.action";

    private static final String PARAM_ROUTE_DECLARATION = "param.route_declaration";

    private static final String PARAM_ROUTE_ID = "param.route_uuid";

    private static final String ACTION_EDIT_ROUTE = "action.edit.route";

    /**
     * Wraps the route declaration. The id extra is left out when routeId is null, so
     * initRouteState builds the planner with a null id. The action extra is always put.
     */
    public static void start(Activity activity, RouteRequest routeDecl, String action, UUID routeId) {
        Intent intent = new Intent(activity, TripPlannerActivity.class);
        intent.putExtra(PARAM_ROUTE_DECLARATION, DataChunkParcelable.wrap(routeDecl));
        if( routeId != null )
            intent.putExtra(PARAM_ROUTE_ID, routeId.toString());
        intent.putExtra(PARAM_ACTION, action);
        activity.startActivity(intent);
    }

    /**
     * Swaps with the previous waypoint, then shows a hint toast about drag and drop.
     */
    public final void moveWaypointUp(int position) {
        this.planner.swapWithPrevious(position);
        new CustomToast(this, R.string.drag_and_drop_toast, Toast.LENGTH_LONG)
                .toast.show();
    }

    /**
     * Mode ordinal 0 clears the service time at firstItem and moves the second index down; ordinal
     * 1 clears it and moves up. Ordinal 2 clears the service time at extra and moves firstItem to
     * the second index. From onActionSelected, firstItem is the conflicting neighbour, the second
     * is the moved waypoint, and extra is -1.
     */
    @Override
    public void onSwapConfirmed(ServiceTimeConflictDialog.SwapMode mode, int firstItem, int onTopOfFirstItem, int extra) {
        switch (mode.ordinal()) {
            case 0:
                clearServiceTime(firstItem);
                this.moveWaypointDown(onTopOfFirstItem);
                break;
            case 1:
                clearServiceTime(firstItem);
                moveWaypointUp(onTopOfFirstItem);
                break;
            case 2:
                this.clearServiceTime(extra);
                this.planner.moveWaypoint(firstItem, onTopOfFirstItem);
                break;
        }
    }

    /**
     * Makes sure the planner exists before any case uses it. Every result is also offered to voice
     * recognition before the switch.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        initRouteState();
        routeHost.handleVoiceRecognitionResult(requestCode, resultCode, data, this);
        switch (requestCode) {
            case REQUEST_ITEM:
                if (resultCode == Activity.RESULT_OK) {
                    this.planner.addFavoriteWaypointFrom(PointsListFragmentActivity.getSelectedPoint(data), true, PlannerEvents.WaypointAddSource.WAYPOINT_ADDED_FROM_ANOTHER_ACTIVITY);
                } else {
                    this.setResult(RESULT_CANCELED);
                }
                break;
            // The selected point is added, and its location is passed to the service's onConfigure
            // when the service is bound.
            case REQUEST_MAP_SELECTION:
                if (resultCode == Activity.RESULT_OK) {
                    FavoriteLocationResult point = MapViewActivity.getSelectedPoint(data);
                    this.planner.addFavoriteWaypoint(point, true);
                    if (this.getContextService() != null) {
                        this.getContextService().onConfigure(point.location);
                    }
                } else {
                    this.setResult(RESULT_CANCELED);
                }
                break;
            // A cancelled settings screen leaves the route settings unchanged.
            case REQUEST_ROUTE_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    MultiRouteSettings settings = RouteSettingsPreferenceActivity.getResultSettings(data);
                    this.planner.setRouteSettings(settings);
                    this.fragment.refreshRouteKind(this.planner);
                }
                break;
            case REQUEST_TRY_OPTIMIZATION:
                if (resultCode == Activity.RESULT_OK) {
                    this.confirmAndOptimize();
                }
                // no break: continues with the time window handling
            case REQUEST_WAYPOINT_TIME_WINDOW:
                if (resultCode == Activity.RESULT_OK) {
                    // The services context carries the waypoint index; -1 means no waypoint was
                    // chosen.
                    ServicesRightsActivity.ServicesRightsRequestContext rightsRequestContext = data.getParcelableExtra("context");
                    if (rightsRequestContext != null) {
                        int selectedPosition = rightsRequestContext.index;
                        if (selectedPosition != -1) {
                            // The service time data stays null when the waypoint has no time
                            // window limit. Otherwise it copies the minutes and the window start
                            // and end, which may be null.
                            TimeWindowLimit tw = this.planner.getRoutableWaypoints().get(selectedPosition).address;
                            ServiceTimeData stop = null;
                            if (tw != null) {
                                stop = new ServiceTimeData(tw.minutes, tw.timeWindow == null ? null : tw.timeWindow.start, tw.timeWindow == null ? null : tw.timeWindow.end);
                            }

                            // With no precision names, the service time editor opens directly.
                            // Otherwise the precision dialog opens in time window mode, and
                            // onPrecisionChosen later opens the same editor.
                            String names = buildWaypointNames(this.planner);
                            if (names == null) {
                                this.startActivityForResult(this.createServiceTimeIntent(stop, selectedPosition), REQUEST_TIME_WINDOW);
                            } else {
                                NoWaypointsPrecisionDialog precisionDialog = NoWaypointsPrecisionDialog
                                        .newInstance(NoWaypointsPrecisionDialog.PrecisionMode.ON_TIME_WINDOW,
                                                stop, selectedPosition, names);
                                precisionDialog.show(getSupportFragmentManager(), "dialog");
                            }
                        }
                    }
                }
                // no break: continues with the service time result handling
            case REQUEST_TIME_WINDOW:
                if (resultCode == Activity.RESULT_OK) {
                    // The keys match createServiceTimeIntent. The index defaults to 0 when it is
                    // missing, and null data leaves the waypoint unchanged.
                    ServiceTimeData data1 = (ServiceTimeData) data.getSerializableExtra(PARAM_STOP_AND_INTERVAL);
                    int selectedPosition = data.getIntExtra(PARAM_ITEM_INDEX, 0);
                    if (data1 != null) {
                        this.planner.setWaypointLocation(selectedPosition, data1);
                    }
                }
                break;
            case REQUEST_NAVIGATION:
            case REQUEST_OPTIMIZATION:
                if (resultCode == Activity.RESULT_OK) {
                    final FavoriteLocationResult item;
                    // A returned point is added before the same action is retried under the code
                    // it came back with.
                    if ((item = MapViewActivity.getSelectedPoint(data)) != null) {
                        this.planner.addFavoriteWaypoint(item, false);
                    }
                    switch (requestCode) {
                        case REQUEST_NAVIGATION:
                            startNavigation();
                            break;
                        case REQUEST_OPTIMIZATION:
                            confirmAndOptimize();
                            break;
                    }
                } else {
                    this.setResult(RESULT_CANCELED);
                }
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * If the chosen kind matches the kind of the stored trip type, the stored trip type is read
     * back. Otherwise the first provider variant with that kind supplies the id, or null if none
     * matches. Example: variants (kind 1, id 10) and (kind 2, id 20) give 20 for kind 2 and null
     * for kind 3. Route info is then cleared.
     */
    public void applyRouteSelection(int kind) {
        TripPlanner plan = this.planner;
        if (plan != null) {
            Context context = plan.context;
            if (context != null && kind == plan.routeSettings.getTypeFor(plan.settingsProvider, Integer.valueOf(plan.routeSettings.readTripType(context)))) {
                MultiRouteSettings settings = plan.routeSettings;
                settings.tripType = settings.readTripType(plan.context);
            } else {
                Integer routeType = null;
                for (RouteType variant : plan.settingsProvider) {
                    if (variant.kind == kind) {
                        routeType = variant.identifier;
                        break;
                    }
                }
                plan.routeSettings.tripType = routeType;
            }
            plan.routeInfo = null;
            // The view refresh runs only with a listener, which is cast to the fragment.
            if (plan.listener != null) {
                plan.refreshView();
                TripPlannerFragment view = (TripPlannerFragment) plan.listener;
                view.refreshRouteKind(plan);
                view.scheduleUpdate();
                view.updateButtons();
            }
        }
    }

    /**
     * Intent keys shared by createServiceTimeIntent and the REQUEST_TIME_WINDOW result.
     */
    private static final String PARAM_ITEM_INDEX = "index_param";

    private static final String PARAM_STOP_AND_INTERVAL = "stop_and_interval_param";

    @Override
    public void doVoiceRecognition() {
        this.routeHost.doVoiceRecognition();
    }

    /**
     * Swaps directly in the waypoint list and resets route info. The last index has no next one,
     * so nothing moves, but the toast still shows. Example: three waypoints, index 2, next 3 is
     * not below 3.
     */
    public final void moveWaypointDown(int index) {
        TripPlanner plan = this.planner;
        int next = index + 1;
        if (next < plan.waypoints.size()) {
            Collections.swap(plan.waypoints, index, next);
            plan.resetRouteInfo();
            plan.refreshView();
        }
        new CustomToast(this, R.string.drag_and_drop_toast, Toast.LENGTH_LONG)
                .toast.show();
    }

    /**
     * Removes the time window limit of that waypoint. The view isn't refreshed here; callers that
     * need it refresh it themselves.
     */
    public final void clearServiceTime(int position) {
        this.planner.getRoutableWaypoints().get(position).address = null;
    }

    /**
     * Set on each voice button press and null before the first one. Voice text, cancel and
     * location selection go to the waypoint it names.
     */
    public app.tripplanner.PlannerCallback voiceListener;

    /** Puts recognized speech into the waypoint at the given position. */
    class VoiceWaypointListener implements app.tripplanner.PlannerCallback {

        final Integer index;

        VoiceWaypointListener(Integer index) {
            this.index = index;
        }

        /**
         * Null text from recognition is ignored.
         */
        public void onTextEntered(String text) {
            if (text != null) {
                TripPlannerActivity.this.planner.setWaypointTextFrom(index.intValue(), text, true, PlannerEvents.WaypointAddSource.WAYPOINT_ADDED_FROM_VOICE_RECOGNITION);
            }
        }

        @Override
        public void update() {
            PlannerHelper.handleCallback(this);
        }
    }

    /**
     * The listener is always created as a VoiceWaypointListener in onEditorButton, which the cast
     * relies on.
     */
    @Override
    public void onTextResult(String text) {
        if (this.voiceListener != null) {
            ((VoiceWaypointListener) this.voiceListener).onTextEntered(text);
        }
    }

    @Override
    public void onCancelled() {
        if (this.voiceListener != null) {
            this.voiceListener.update();
        }
    }

    @Override
    public void onMoreVoiceMatchesRequested(List<String> results) {
        routeHost.onMoreVoiceMatchesRequested(results);
    }

    /** Names of custom waypoints whose location has a precision, one per line; null if there are none. */
    public String buildWaypointNames(TripPlanner plan) {
        // Waypoints that are null or have no point are skipped. Each name ends with a newline.
        // Example: two custom waypoints A and B with precision give "A\nB\n".
        final Iterator<PlannerWaypoint> i = plan.getRoutableWaypoints().iterator();
        StringBuilder placeInformation = new StringBuilder();
        while (i.hasNext()) {
            final PlannerWaypoint waypoint = i.next();
            if (waypoint == null || waypoint.point == null) continue;
            Waypoint point = waypoint.point.location;
            if (point.isCustomType()) {
                JsonObject.Convertible location = point.location;
                // A custom location is either a Place, whose location is used, or a LocationPoint
                // itself.
                LocationPoint position = location instanceof Place ? ((Place) location).location : (LocationPoint) location;
                if (position.precision != null) {
                    placeInformation.append(point.getName());
                    placeInformation.append("\n");
                }
            }
        }
        if (placeInformation.length() > 0) {
            return placeInformation.toString();
        }
        return null;
    }

    /**
     * Ordinal 0 starts optimization. Ordinal 1 refreshes the waypoints and opens the service time
     * editor for the given position. Ordinal 2 only refreshes the waypoints.
     */
    @Override
    public void onPrecisionChosen(NoWaypointsPrecisionDialog.PrecisionMode precisionMode, ServiceTimeData time, int position) {
        switch (precisionMode.ordinal()) {
            case 0:
                startOptimization();
                break;
            case 1:
                this.planner.refreshWaypoints();
                startActivityForResult(createServiceTimeIntent(time, position), REQUEST_TIME_WINDOW);
                break;
            case 2:
                this.planner.refreshWaypoints();
                break;
        }
    }

    /**
     * The data may be null. Both values come back in the REQUEST_TIME_WINDOW result under the same
     * keys.
     */
    public final Intent createServiceTimeIntent(ServiceTimeData stop, int itemIndex) {
        Intent editServiceTimeIntent = new Intent(this, ServiceTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_STOP_AND_INTERVAL, stop);
        bundle.putInt(PARAM_ITEM_INDEX, itemIndex);
        editServiceTimeIntent.putExtras(bundle);
        return editServiceTimeIntent;
    }

    /**
     * Places the location at the waypoint of the last voice request. It is ignored if no voice
     * request has been made yet.
     */
    @Override
    public void onLocationSelected(FavoriteLocation point) {
        if (voiceListener != null) {
            VoiceWaypointListener listener = (VoiceWaypointListener) this.voiceListener;
            this.planner.setWaypoint(listener.index.intValue(), point);
        }
    }

    /**
     * Works by action ordinal. Ordinals 0, 6 and 1 only choose a list type, and that list opens at
     * the end under REQUEST_ITEM. Other ordinals open dialogs or screens, or edit the planner at
     * once.
     */
    @Override
    public void onActionSelected(RoutePointAction loc, final int index) {
        PointListFragment.ListType type = null;
        switch (loc.ordinal()) {
            case 2:
                // Takes the last location from storage cast to GpsLocationManager and passes it,
                // with the index, as the coordinates dialog arguments, but only while a dialog can
                // be shown.
                final LocationInfo location = ((GpsLocationManager) getContextService().getStorage()).getLastLocation();
                if (this.canShowDialog()) {
                    CoordinatesDialog dialog = new CoordinatesDialog();
                    Bundle args = new Bundle();
                    args.putInt("key.index", index);
                    args.putParcelable("location_param", DataChunkParcelable.wrap(location));
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
            case 0:
                type = PointListFragment.ListType.RECENT;
                break;
            case 6:
                type = PointListFragment.ListType.RECEIVED;
                break;
            case 1:
                type = PointListFragment.ListType.FAVORITE;
                break;
            case 3:
                startActivityForResult(this.navigationIntents.createMapIntent(index,
                        false), REQUEST_MAP_SELECTION);
                break;
            case 7:
                // The index travels in the services request context and returns under
                // REQUEST_WAYPOINT_TIME_WINDOW.
                ServicesRightsActivity.requestServices(this, 2, index, REQUEST_WAYPOINT_TIME_WINDOW);
                break;
            case 4:
                // Example: four waypoints, index 1 with a service time, moved up to 0.
                // findNeighbourWaypoint returns (1, true), so the conflict dialog names waypoint 1
                // instead of moving it.
                NeighbourResult possibleNeighbour = this.findNeighbourWaypoint(index, index - 1);
                if (!possibleNeighbour.found) {
                    moveWaypointUp(index);
                } else {
                    ServiceTimeConflictDialog.newInstance(ServiceTimeConflictDialog.SwapMode.MOVE_UP,
                            this.planner.getRoutableWaypoints().get(possibleNeighbour.index).getDisplayName(),
                            possibleNeighbour.index, index, -1).show(getSupportFragmentManager(), "dialog");
                }
                break;
            case 5:
                possibleNeighbour = this.findNeighbourWaypoint(index, index + 1);
                if (!possibleNeighbour.found) {
                    moveWaypointDown(index);
                } else {
                    ServiceTimeConflictDialog.newInstance(ServiceTimeConflictDialog.SwapMode.MOVE_DOWN,
                            this.planner.getRoutableWaypoints().get(possibleNeighbour.index).getDisplayName(),
                            possibleNeighbour.index, index, -1).show(getSupportFragmentManager(), "dialog");
                }
                break;
            case 8:
                clearServiceTime(index);
                this.planner.refreshView();
                break;
            case 9:
                // A null result from removal shows an error toast. The swipe hint toast is shown
                // either way.
                if( this.planner.removeWaypoint(index, false, false) == null ) {
                    new CustomToast(this.getContextService(), R.string.planner_waypoint_remove_error, Toast.LENGTH_LONG).toast.show();
                }
                new CustomToast(this, R.string.swipe_toast, Toast.LENGTH_LONG)
                        .toast.show();
                break;
            default:
                break;
        }
        // Only the list actions set type, so the other actions launch nothing here.
        if (type != null) {
            this.startActivityForResult(PointsListFragmentActivity.createIntent(this,
                    type, index), REQUEST_ITEM);
        }
    }
}
