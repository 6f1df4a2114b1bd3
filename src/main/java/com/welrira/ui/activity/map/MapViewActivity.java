/*
 * Runs the map screen: one activity that keeps a base map and swaps an overlay fragment over it
 * for each MapScreenType, such as map browsing, navigation, search, point choice and route
 * alternatives. onCreate builds a MapViewState from the intent's parameters or the saved bundle,
 * picks the screen type from the effective action and shows the first overlay under the "BASE"
 * back-stack name. Once the service binds, onServiceBound wires up the route and map controllers,
 * the listeners and the map view, and then calls setUpScreen, which prepares the controller for
 * the current screen type. Between onPause and the next bind, navigationManager is null and
 * setUpScreen calls are queued in pendingRefreshes. Menu entries, buttons, dialogs and fragment
 * callbacks all lead into onMapAction, replaceScreen or openSearchScreen, which share screenType,
 * overlayFragment, viewState and mapController.
 */
package com.welrira.ui.activity.map;

import android.content.pm.PackageManager;
import app.util.GeoMath;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrira.light.DimLockFrameLayout;
import com.welrira.services.NearbyCarParks;
import com.welrira.services.context.ContextService;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import com.welrira.ui.activity.dialogs.ParkingPaymentData;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.menus.settings.CallForHelpActivity;
import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import com.welrira.ui.activity.misc.POIFilterActivity;
import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;
import com.welrira.ui.controller.PointsDetailsManager;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.ui.utils.PointListItem;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.util.FavoriteLocationResult;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;
import com.welrira.view.MapButtonsContainer;
import com.welrira.view.MapContainer;
import com.welrira.view.OdometerFlipper;
import com.welrira.view.WarningConfirmationPanel;

import app.injection.FlavorFlags;
import app.injection.ServerVariant;
import app.backlight.BacklightManagerBase;
import app.backlight.DaytimeListener;
import app.backlight.BacklightManager;
import app.planner.ui.TripPlanner;
import app.map.panel.EtaModel;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import g.a.tf.model.Bounds;
import app.nav.lifecycle.ResumeTracker;
import app.nav.lifecycle.observer.ResumeObserver;
import com.welrira.scribe.model.LogCategory;
import game.response.messages.ErrorResponse;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.AlertType;
import app.map.panel.NearbyParkingsState;
import app.model2.Waypoint;
import app.model2.FavoriteLocation;
import app.model2.TitledProviders;
import app.model2.PublicTransportStop;
import app.model2.RouteRequest;
import app.model2.HashWrapper;
import com.welrira.services.navigation.RouteSummary;
import app.model2.WaypointList;
import app.render.DrawableEntry;
import app.permission.PermissionGroupResolver;
import app.permission.PermissionPolicy;
import app.permission.check.ContextPermissionChecker;
import app.core.service.PositionListener;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.preferences.BasePreferences;
import app.nav.resources.StringRes;
import app.analytics3.AnalyticsAction;
import app.analytics3.EventTracker;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.map.render.MapOverlay;
import app.core.service.NavigationController;
import app.core.service.DayTimeManager;
import app.error2.ErrorCodes;
import app.gps.GpsLocationManager;
import app.manager.AlternativesListener;
import app.map.di.RouteAlternativesListener;
import app.map.tiles.request.MainThreadExecutor;
import app.nav.services.navigation.MapScreenType;
import app.map.render.TwoFloatCallback;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteOverviewTileCache;
import app.manager.AlternativeRoute;
import app.manager.RouteAlternatives;
import app.manager.RouteBuilder;
import navi.route.callbacks.RouteMarker;
import app.location.sharing.EncodingTokenHandler;
import app.location.sharing.ShareLocationManager;
import app.location.sharing.ShareLocationManager2;
import app.location.sharing.LocationShareHandler;
import app.sms.SmsStatusReceiver;
import app.lifecycle.NavigationTracker;
import app.callbacks.Marker;
import app.request.SessionTokenRequest;
import app.planner.listener.PoiActionListener;
import app.nav.ui.activity.DrawableHost;
import app.ui.OverlayViewRegistry;
import app.ui.points.PointEditDialog;
import app.ui2.CarParkListener;
import app.nav.ui.activity.base.NaviBaseActivity;
import app.permission.PermissionCallbacks;
import app.listing.PermissionHandler;
import app.nav.ui.activity.base.RouteInfoListener;
import app.listing.VoiceRecognitionSupportUtil;
import app.dialogs.ParkingPaymentDialog;
import app.dialogs.SaveParkingLocationDialog;
import app.dialogs.ManageFavoriteTagDialog;
import app.nav.ui.activity.map.MapFragmentHost;
import app.map.di.MapSizeSyncListener;
import app.nav.ui.activity.map.MapScreenHost;
import app.map.di.MapViewTreeObserver;
import app.map.di.MapViewState;
import app.nav.ui.activity.map.PendingRefresh;
import app.nav.ui.activity.map.SearchScreenHost;
import app.map.di.SearchSourceType;
import app.map.search.AlternativesFragment;
import app.map.search.BaseFragment;
import app.map.search.ContactsChooserFragment;
import app.map.search.MapSearchFragment;
import app.map.search.PointSelectFragment;
import app.map.search.RouteNavigationFragment;
import parking.baseinfo.PointDetailsFragment;
import navi.ui.route.dialog.ErrorDisplayPolicy;
import navi.ui.route.dialog.RouteDialogListener;
import app.activities.RouteHostActivity;
import navi.ui.route.dialog.TrafficJamDialog;
import app.form.poi.PoiReportForm;
import app.dialog.RouteSettingsDialog;
import app.map.action.MapAction;
import app.search.list.ListItemFactory;
import app.ui2.PermissionDialogController;
import app.ui2.TutorialHelper;
import app.ui2.AbstractMapController;
import app.map.draw.ActivePoint;
import app.map.panel.RouteDataPair;
import app.nav.ui.menu.MapButtons;
import app.map.panel.MapLocationModel;
import app.map.panel.DisplayState;
import app.map.panel.MapMenuItem;
import app.map.panel.SelectionState;
import app.map.zoom.ZoomModel;
import app.map.menu.MapMenuButton;
import app.guidance.alerts.GuidanceEvent;
import app.nav.ui.places.RerouteState;
import app.map.listeners.MapGestureHandler;
import app.map.render.BaseMapPresenter;
import app.map.di.MapScreen;
import app.map.render.MapPresenter;
import app.nav.ui.render.MapRenderHost;
import app.map.render.MapPresenterMarker;
import app.util.ViewUtils;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;
import app.util.RouteFlag;
import app.core.brand.ZoomLevels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;


public class MapViewActivity extends NaviBaseActivity implements PoiActionListener, MapScreenHost, RouteInfoListener,
        ParkingPaymentDialog.ParkingPaymentDialogListener, ErrorDisplayPolicy, MapFragmentHost, SearchScreenHost, MapRenderHost, DaytimeListener,
        MapSearchFragment.SearchHost, PointSelectFragment.PointSelectHost, PointDetailsFragment.PointDetailsListener, RouteSettingsDialog.Listener,
        navi.route.callbacks.RouteListener, DrawableHost, ContactsChooserFragment.ContactChooserListener, AlternativesListener,
        RouteAlternativesListener, TwoFloatCallback, MapGestureHandler, AbstractMapController.Listener, ManageFavoriteTagDialog.Listener,
        PermissionCallbacks, CarParkListener, PositionListener, RouteDialogListener, RouteHostActivity {
    /**
     * Session tracker, cast to NavigationTracker: setUpScreen reports a navigation start when it
     * restores a route, and onDestroy reports the stop only when the activity is really finishing.
     */
    public Marker sessionTracker;
    /**
     * Map lifecycle hook: onPause pauses it before anything else and onResume resumes it before
     * calling super, so the map stops and starts around the rest of each lifecycle step.
     */
    public MapScreen mapLifecycle;
    /**
     * Notified at the very end of onResume through its ResumeTracker type, after the controller
     * and GPS-hint state have been brought back.
     */
    public ResumeObserver resumeObserver = new ResumeTracker();
    /**
     * The SMS step still pending on a route screen. setUpScreen acts on it by ordinal: SEND_SMS
     * sends at once without a number, CHOOSE_CONTACT opens the contacts chooser, and NONE does
     * nothing. It is reset to NONE on create, on back and before each send, so a step fires at
     * most once.
     */
    public MapViewActivity.SmsAction smsAction;
    /**
     * The overlay fragment currently in the "map_overlay_fragment" slot. showOverlay and goBack
     * replace it, onCreate finds it again by tag after a recreation, and findViewById looks in its
     * view before the activity's own.
     */
    public BaseFragment overlayFragment;
    /**
     * Set by onKeyDown and cleared by onKeyUp, so that back and menu act only on a key-up whose
     * key-down this activity also received.
     */
    public boolean keyDownReceived;
    /**
     * All the screen state that survives pauses and recreation: the selected location, zoom,
     * expanded state, saved controller bundle, the action override (title) and the screen type
     * name (entryPoint). browseMode is true once navigation has been started for the current
     * route, and false while a start is still pending.
     */
    public MapViewState viewState;
    /**
     * Map controller of the bound service, set in each onServiceBound. It stays null until the
     * first bind, which is why most entry points check it before use.
     */
    public AbstractMapController mapController;
    /**
     * Set by goBack just before finish(), so that onPause stores the navigation-mode preference as
     * false when the user leaves on purpose.
     */
    public boolean leaving;
    /**
     * Looked up again in every setUpScreen. On the back key it gets the first chance to dismiss
     * itself before goBack runs.
     */
    public WarningConfirmationPanel warningPanel;
    /**
     * Recreated on every setUpScreen with a flag that is true off route screens. onDaytimeChanged
     * applies night mode through it and is a no-op until the first setup.
     */
    public OverlayViewRegistry nightModeApplier;
    /**
     * Route controller of the bound service. onServiceBound sets it; onPause copies its route mode
     * into shouldShowRoute and then clears it, so a null value means the service is not bound
     * right now.
     */
    public RouteController navigationManager;
    /**
     * The screen being shown. Its ordinal picks the branches in setUpScreen and toggleMenu, and
     * its fragmentClass decides which overlay is instantiated and which type goBack goes back to.
     */
    public MapScreenType screenType;
    /**
     * Arguments for the next MapSearchFragment. They must be set before replaceScreen or
     * showOverlay, because showOverlay hands them to the new fragment only when it is a search
     * fragment.
     */
    public Bundle searchArguments;
    /**
     * True only when onCreate ran without a saved bundle. setUpScreen passes it to prepareSearch
     * so the first search setup can differ from setups after a recreation.
     */
    public boolean firstStart;
    /**
     * Whether the route was being shown: saved from the route controller in onPause and
     * onSaveInstanceState, and from the previous screen type in replaceScreen. setUpScreen passes
     * its negation to prepareSearch.
     */
    public boolean shouldShowRoute;
    /**
     * A car-park search that arrived while mapController was still null. onServiceBound opens it
     * and clears it; it is also kept in the saved bundle so it survives recreation.
     */
    public PendingMapSearchRequest pendingSearchRequest;
    /**
     * Token handler from the bound service. Map action 25 asks it for an encoding token to start
     * sharing the location.
     */
    public EncodingTokenHandler<Void, SessionTokenRequest> shareLocationTask;
    /**
     * Set by onMapViewInvalidated. The next onServiceBound reads and clears it, empties the map
     * layout and builds a new map view.
     */
    public boolean mapViewInvalidated;
    /**
     * Voice search helper. It is bound to the service in onServiceBound and gets the first look at
     * every activity result.
     */
    public VoiceRecognitionSupportUtil voiceRecognition;
    public String backStackName;
    /**
     * Placeholder menu state until onServiceBound replaces it with the map controller's settings
     * model. A non-null menuItems with null alerts is the regular menu; a null menuItems with
     * alerts is the location-slot menu from map action 15.
     */
    public DisplayState mapMenu = app.ui2.MapScreen.createDefaultSettings();
    /**
     * A single reusable runnable. tryStartNavigation removes it before posting it again, so at
     * most one retry is pending at a time.
     */
    public final MapViewActivity.GpsHintRunnable gpsHintRunnable = new MapViewActivity.GpsHintRunnable();
    /**
     * Refresh requests made by setUpScreen while no service was bound. onServiceBound replays them
     * in order, before its own setUpScreen.
     */
    public final Queue<PendingRefresh> pendingRefreshes = new LinkedList<>();
    /**
     * Hash code of the last bound service. When a later bind on the route screen brings a
     * different instance, the route is restored, or started again, in the new one.
     */
    public Integer serviceHash = null;
    public final MainThreadExecutor mainThread = new MainThreadExecutor();
    /**
     * Route-ready callback registered when an alternative is chosen or a route is restored. It may
     * be invoked off the main thread, so it posts to the main thread. There it clears the route
     * consumer, turns auto-follow off and starts tracking, but only if the activity is still bound
     * (manager and controller non-null).
     */
    public RouteController.RouteListener routeReadyCallback = route -> {
        MainThreadExecutor mainThread = this.mainThread;
        Runnable runnable = () -> {
            RouteController manager = navigationManager;
            if (manager != null && mapController != null) {
                manager.routeConsumer.set(null);
                AbstractMapController controller = mapController;
                controller.setAutoFollow(false);
                controller.startTracking();
            }
        };
        mainThread.handler.post(runnable);
    };
    /**
     * Last configuration passed to onConfigurationChanged. onServiceBound rebuilds the overlay
     * with it after a bind that is not a reload.
     */
    public Configuration pendingConfiguration = null;

    /**
     * Intent for picking a point: the selection id goes into MapViewParams.viewMode, so getStyle
     * reports SELECTION and the chosen point comes back as a FavoriteLocationResult carrying that
     * id. The zoom is 0.0F and there is no centre.
     */
    public static Intent newSelectionIntent(Context context, String action, int selectionId) {
        MapViewParams params = new MapViewParams(0.0F, null, selectionId);
        return newIntent(context, action).putExtra("extra.params", params);
    }

    public static Intent newMapIntent(Context context, String action) {
        // Selection id -1 means no selection, as getStyle checks.
        return newIntent(context, action).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("extra.params", new MapViewParams(Float.NaN, null, -1));
    }

    /**
     * Reads the "result.select_point" extra as a FavoriteLocationResult, the form written by
     * returnFavoriteLocation and by onAction in selection mode.
     */
    public static FavoriteLocationResult getSelectedPoint(Intent intent) {
        return (FavoriteLocationResult) intent.getParcelableExtra("result.select_point");
    }

    /**
     * Resource id passed by the caller, or 0 when the extra is missing. The extra's presence also
     * makes getStyle choose ADD_POINT over FAVORITES.
     */
    @Override
    public int getFavoritesButtonText() {
        return getIntent().getIntExtra("extra.favorites.buton.text", 0);
    }

    @Override
    public int getNewFavoriteDefaultName() {
        return getIntent().getIntExtra("extra.new.favorite.default.name", 0);
    }

    @Override
    public boolean canHandle() {
        return voiceRecognition.canHandle();
    }

    @Override
    public void doVoiceRecognition() {
        voiceRecognition.doVoiceRecognition();
    }

    @Override
    public void onFinishClicked() {
        // Does nothing while the service is unbound; otherwise the route controller drops its
        // route state.
        ContextService service = getContextService();
        if (service != null) {
            service.getRouteController().resetRouteState();
        }
    }

    @Override
    public void onNewRouteClicked() {
        onSearchRequested();
    }

    @Override
    public void showParkingPaymentDialog() {
        // The dialog reads the payment data built from the selected route and is told to
        // force-close; it is skipped while the service is unbound or the activity is finishing.
        ContextService service = getContextService();
        if (service != null && !isFinishing()) {
            ParkingPaymentData data = ParkingPaymentData.create(service.syncManager.remoteDataManager, service.mapController.selectedRoute.selectedRoute);
            ParkingPaymentDialog dialog = new ParkingPaymentDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key.payment_data", data);
            bundle.putBoolean("key.force_close", true);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onCancelled() {
        // Clearing the selected location makes onSettingsConfirmed fall back to the map centre for
        // the next route.
        viewState.location = null;
    }

    @Override
    public byte getVisibleButtonsMask() {
        // A bit mask of visible buttons: 127 sets the low seven bits and 63 the low six, so route
        // screens show the button on bit 6 in addition.
        return screenType.isRoute() ? (byte) 127 : (byte) 63;
    }

    /**
     * Picks the destination waypoint, which is the user-location index or 1 when that is null,
     * clamped to the last point. With three route points and a null index it uses point 1; with an
     * index of 5 it uses point 2. It returns the localized "destination" word, a newline, and that
     * waypoint's display label from the user's saved locations.
     */
    public final String getDestinationLabel(RouteRequest route) {
        Integer currentIndex = route.userLocationIndex;
        ImmutableArrayCollection waypoints = route.routePoints;
        int index = Math.min(currentIndex == null ? 1 : currentIndex.intValue(), waypoints.items.length - 1);
        Waypoint destination = (Waypoint) waypoints.items[index];
        return getString(com.welrira.WelriRa.R.string.destination) + "\n"
                + getContextService().syncManager.userLocations.findOrCreateWaypoint(destination).getDisplayLabel();
    }

    @Override
    public void onLeave() {
        finish();
    }

    @Override
    public void returnSelectedPoint(FavoriteLocation point) {
        // The point is wrapped as a DataChunkParcelable under the same result key that
        // returnFavoriteLocation uses with its FavoriteLocationResult.
        setResult(RESULT_OK, new Intent().putExtra("result.select_point", DataChunkParcelable.wrap(point)));
        finish();
    }

    @Override
    public void onMapViewInvalidated() {
        mapViewInvalidated = true;
    }

    @Override
    public boolean canShowPoint(FavoriteLocation point) {
        // False while unbound; otherwise whatever the controller's showPoint reports.
        AbstractMapController controller = mapController;
        return controller != null && controller.showPoint(point);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Views inside the overlay fragment take priority, so an id that exists in both the
        // overlay and the activity layout resolves to the overlay's view. Only when the overlay
        // has no view or no match does the lookup fall through to the delegate.
        Fragment fragment = overlayFragment;
        View view = null;
        View fragmentView;
        if (fragment != null) {
            fragmentView = fragment.getView();
        } else {
            fragmentView = null;
        }
        if (fragmentView != null) {
            view = fragmentView.findViewById(id);
        }
        return view == null ? getDelegate().findViewById(id) : (T) view;
    }

    @Override
    public void onRouteStateChanged(boolean changed) {
        // Only a real change redraws the screen. Without a service the refresh is queued for the
        // next bind.
        if (changed) {
            refreshScreen(false, getContextService());
        }
    }

    @Override
    public void onSessionExpired() {
        refreshScreen(false, getContextService());
    }

    @Override
    public void showOnMap(FavoriteLocation point) {
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.showPoint(point);
        }
    }

    @Override
    public void onPointUpdated(FavoriteLocation point) {
        mapController.refreshDisplay();
    }

    @Override
    public void onNavigationActive() {
        // On route screens the backlight is kept permanently on while navigation is active.
        if (screenType.isRoute()) {
            BacklightManagerBase.sendPermanentOn(this, 2);
        }
    }

    @Override
    public void onPointSelected(FavoriteLocation point) {
        // Forwarded to the overlay. overlayFragment must already exist, which is the case once
        // onCreate has finished.
        overlayFragment.onRouteUpdated(point);
    }

    /**
     * Builds "<message> <ETA>" from the ETA of the last entry in the controller's route state, or
     * from time 0 when the state is empty, formatted in 12- or 24-hour style to match the device.
     * The number may be null, as on the contacts-denied path. It works only on a route overlay and
     * starts the SMS intent only if some activity can handle it.
     */
    public final void sendSmsNotification(String number) {
        // Reset first, so the step is not sent again even when the overlay is not a route
        // fragment.
        smsAction = MapViewActivity.SmsAction.NONE;
        BaseFragment fragment = overlayFragment;
        if (!(fragment instanceof RouteNavigationFragment)) {
            return;
        }
        ((RouteNavigationFragment) fragment).removeContactsChooser();
        StringBuilder builder = new StringBuilder()
                .append(getString(com.welrira.WelriRa.R.string.sms_notification_message)).append(' ');
        AbstractMapController controller = mapController;
        long arrivalTime;
        if (controller.routeState.getCount() > 0) {
            EtaModel etaTable = controller.routeState;
            arrivalTime = etaTable.getEta(etaTable.getCount() - 1);
        } else {
            arrivalTime = 0L;
        }
        Intent intent = SmsStatusReceiver.buildSmsIntent(
                builder.append(FormatUtils.formatTimeShort(arrivalTime, DateFormat.is24HourFormat(this))).toString(), number);
        // Without an app that resolves the intent, nothing is started and nothing is shown.
        if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        }
    }

    /**
     * Called just before the menu data is cleared, both from the back key and from toggleMenu.
     */
    public final void trackMenuClosed() {
        DisplayState menu = mapMenu;
        // Only the regular menu logs its closing. The location-slot menu sets alerts
        // instead.
        if (menu != null && menu.alerts == null) {
            trackMenuEvent(AnalyticsLabel.CLOSE);
        }
    }

    @Override
    public void onRefresh() {
        overlayFragment.onRefresh();
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    /**
     * Cancels any route request in flight and clears the selected location. It sets browseMode
     * false so the coming setUpScreen tries to start navigation, and makes the
     * download-and-navigate action the override. switchScreen forces a fresh route overlay even
     * when the route screen is already shown.
     */
    public final void startRouteDownload() {
        mapController.cancelRouteRequest();
        MapViewState state = viewState;
        state.location = null;
        state.browseMode = false;
        state.title = "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE";
        switchScreen(MapScreenType.ROUTE);
    }

    @Override
    public void onDisplayUpdate() {
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.refreshDisplay();
        }
    }

    /**
     * viewState is still null when onCreate first calls this, so the intent's action is used then.
     * Afterwards a non-null title overrides it.
     */
    public final String getEffectiveAction() {
        MapViewState state = viewState;
        String actionOverride;
        if (state != null) {
            actionOverride = state.title;
        } else {
            actionOverride = null;
        }
        return actionOverride == null ? getIntent().getAction() : actionOverride;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Attaching any fragment on a route screen re-asserts the permanent backlight before the
        // framework attaches it.
        if (screenType.isRoute()) {
            BacklightManagerBase.sendPermanentOn(this, 2);
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // The back button drops any pending SMS step before navigating back.
        smsAction = MapViewActivity.SmsAction.NONE;
        goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ContextService service = getContextService();
        if (service != null) {
            // A search overlay leaves the expanded state alone; any other overlay saves it so the
            // rebuilt one starts the same way.
            if (!(overlayFragment instanceof MapSearchFragment)) {
                viewState.chooseMode = ((BaseMapPresenter) mapController.mapController).mapState.expanded;
            }
            recreateOverlay(service, configuration);
        }
        // Stored even when unbound, so onServiceBound can apply it later.
        pendingConfiguration = configuration;
    }

    /**
     * The order matters. The screen type must be known before MapViewState is built, because its
     * constructor takes isNavigationMode(screenType). Saved state is restored before
     * super.onCreate. The overlay is looked up by tag only after super.onCreate, because the
     * framework restores fragments there.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ViewUtils.setup(this);
        // Uses the intent's action, since viewState does not exist yet.
        screenType = MapScreenType.forAction(getEffectiveAction());
        smsAction = MapViewActivity.SmsAction.NONE;
        MapViewParams params = (MapViewParams) getIntent().getParcelableExtra("extra.params");
        viewState = new MapViewState(params, isNavigationMode(screenType), screenType.name());
        // After a recreation, every field that onSaveInstanceState wrote is read back, each
        // falling back to its value from the intent.
        if (bundle != null) {
            MapViewState state = viewState;
            state.hasSearchResults = bundle.getBoolean("state.once_only", state.hasSearchResults);
            state.chooseMode = bundle.getBoolean("state.chooseMode", state.chooseMode);
            state.zoom = bundle.getFloat("state.zoom", state.zoom);
            state.extras = bundle.getBundle("state.map_controller");
            state.browseMode = bundle.getBoolean("state.route_download_scheduled", state.browseMode);
            state.forceZoom = bundle.getBoolean("state.omit_localization", state.forceZoom);
            state.entryPoint = bundle.getString("state.map_mode");
            state.title = bundle.getString("state.action_override");
            state.location = FavoriteLocation.parse(DataChunkParcelable.fromBundle(bundle, "state.selected_location"));
            // The saved screen name wins over the one derived from the intent's action, so a user
            // who had moved to another screen comes back to it.
            screenType = MapScreenType.valueOf(viewState.entryPoint);
            shouldShowRoute = bundle.getBoolean("extra.should.show.route", false);
            pendingSearchRequest = (PendingMapSearchRequest) bundle.getParcelable("extra.pending.on.click");
        } else {
            // A fresh search screen gets its query and results from the intent. Missing extras
            // become an empty query and empty results, with no selection (index -1).
            if (screenType.isSearch()) {
                QueryParams extraParams = (QueryParams) getIntent().getParcelableExtra("extra.search_params");
                QueryParams queryParams = extraParams == null ? new QueryParams(null, null, null, null)
                        : extraParams;
                MapSearchResults extraResults = (MapSearchResults) getIntent()
                        .getParcelableExtra("extra.search_results");
                searchArguments = MapSearchFragment.createArguments(queryParams,
                        extraResults == null ? MapSearchResults.empty() : extraResults, null, -1);
            }
            firstStart = true;
        }
        // Fragments are restored here, which is why the overlay lookup comes next.
        super.onCreate(bundle);
        overlayFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("map_overlay_fragment");
        setContentView(com.welrira.WelriRa.R.layout.map);
        // A restored activity already has its overlay fragment back from the framework, so a new
        // one is added only on a fresh start.
        if (bundle == null) {
            showOverlay(screenType, "BASE");
        }
        // Writes the resource default into preferences as a string the first time, so later reads
        // of the speed-limit level find a value.
        if (getAppPreferences().getStringOrNull(PrefKey.SPEED_LIMIT_WARNING_LEVEL) == null) {
            getAppPreferences().putString(PrefKey.SPEED_LIMIT_WARNING_LEVEL,
                    Integer.toString(getResources()
                    .getInteger(com.welrira.WelriRa.R.integer.pref_speed_limit_warning_level_default)));
        }
        // The cover stays visible until the map view is initialized; onServiceBound hands it to
        // the presenter for that.
        findViewById(com.welrira.WelriRa.R.id.map_wait_cover).setVisibility(View.VISIBLE);
    }

    /**
     * Returning false keeps the system options menu from showing; the map's own menu is toggled
     * instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toggleMenu();
        return false;
    }

    @Override
    public void onDestroy() {
        // The marked place is cleared only if the service is still reachable.
        ContextService core = getContextService();
        if (core != null) {
            core.mapController.setMarkedPlace((Waypoint) null);
        }
        // The service is unbound from onPause on, so core is null here; the map controller that
        // the screen keeps reaches the route controller and the position listeners that
        // onServiceBound added the screen to.
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.mapManager.routeObservers.remove(this);
            controller.positionListeners.remove(this);
        }
        super.onDestroy();
        // Only a real finish, not a recreation, ends the session tracking and detaches the
        // warnings navigator that onServiceBound added to the location source.
        if (isFinishing()) {
            ((NavigationTracker) sessionTracker).onNavigationStopped();
            if (core != null) {
                app.belvanor.BelvaNorController warningsController = (app.belvanor.BelvaNorController) core.warningsConfig;
                warningsController.locationSource.removeListener(warningsController.warNavigator);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogCategory category = LogCategory.UI;
        Object[] args = {keyCode, event.getAction()};
        // The flag lets onKeyUp tell a key press that began here from a stray key-up.
        keyDownReceived = true;
        // Back and menu key-downs are consumed here so that the matching key-up in onKeyUp does
        // the work.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogCategory category = LogCategory.UI;
        Object[] args = {keyCode, event.getAction()};
        // A key-up without a matching key-down here is consumed and ignored.
        if (!keyDownReceived) {
            return true;
        }
        keyDownReceived = false;
        // Back and menu are handled here; all other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_MENU) {
                return super.onKeyUp(keyCode, event);
            }
            if (mapMenu != null) {
                toggleMenu();
            }
        } else {
            // Back first closes an open menu and logs it, then lets the warning panel dismiss
            // itself, and only then runs goBack.
            DisplayState menu = mapMenu;
            if (menu != null && menu.hasData()) {
                trackMenuClosed();
                mapMenu.clearData();
            } else {
                WarningConfirmationPanel panel = warningPanel;
                if (panel == null || !panel.dismiss()) {
                    goBack();
                }
            }
        }
        return true;
    }

    public void onMenuClicked(View view) {
        LogCategory category = LogCategory.UI;
        closePopups();
        toggleMenu();
    }

    /**
     * Teardown order: stop the map and service listening, stop GPS-hint retries, record whether
     * navigation was on, pause and detach the map presenter and controller, save their state into
     * viewState, and finally drop the listeners and the route controller reference.
     */
    @Override
    public void onPause() {
        mapLifecycle.pause();
        // The service reference is fetched twice; each call may return null once unbound.
        if (getContextService() != null) {
            getContextService().setListening(false);
        }
        if (screenType.isRoute()) {
            // Pending GPS-hint retries on route screens are stopped until onResume.
            gpsHintRunnable.stopped = true;
            gpsHintRunnable.handler.removeCallbacks(gpsHintRunnable);
        }
        // True only on a route screen that the user is not leaving through goBack.
        boolean navigationMode = !leaving && screenType.isRoute();
        getAppPreferences().putBoolean(PrefKey.IS_NAVIGATION_MODE, navigationMode);
        // Expanded state and controller state go into viewState, where onSaveInstanceState and the
        // next onServiceBound read them. The zoom is set to NaN.
        AbstractMapController controller = mapController;
        if (controller != null) {
            ((MapPresenter) controller.mapController).lifecycle.pause();
            mapController.stopUpdates();
            mapController.detach(isFinishing());
            mapController.alternativesHandler.setDelegate((PoiActionListener) null);
            AbstractMapController current = mapController;
            current.navigationActive = false;
            current.notifyNavigationMode();
            MapViewState state = viewState;
            state.chooseMode = ((BaseMapPresenter) current.mapController).mapState.expanded;
            state.zoom = Float.NaN;
            state.extras = current.saveState();
        }
        // A finishing map allows the roaming dialog to show again later.
        if (isFinishing()) {
            getAppPreferences().putBoolean(PrefKey.MAY_SHOW_ROAMING_DIALOG, true);
        }
        // Removes the day/night listener that onServiceBound adds.
        NavigationController components = getNavigationService();
        if (components != null) {
            components.statistics.listeners.remove(this);
        }
        // The route mode is kept in shouldShowRoute because the controller reference is dropped
        // right after.
        RouteController manager = navigationManager;
        if (manager != null) {
            shouldShowRoute = manager.isRouteMode();
            navigationManager = null;
        }
        super.onPause();
    }

    public void onReportClicked(View view) {
        LogCategory category = LogCategory.UI;
        closePopups();
        onMapAction(MapAction.REPORT_ACTION);
    }

    /**
     * On contacts permission granted for request 1283, the pending SMS step becomes choosing a
     * contact, which setUpScreen carries out. A granted location permission reruns the location
     * check. Every other case, including denials, goes to the base handling. Only the first
     * permission in the arrays is examined.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        PermissionPolicy policy = getPermissionHandler().permissionStore;
        int granted;
        // Only the first permission in the arrays is examined.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted = 1;
        } else {
            granted = 0;
        }
        String permission = permissions[0];
        PermissionGroupResolver defaultPolicy = (PermissionGroupResolver) policy;
        if (defaultPolicy.isInContactsGroup(permission) && requestCode == 1283 && granted != 0) {
            smsAction = MapViewActivity.SmsAction.fromPermissionGranted(true);
        } else if (defaultPolicy.isInGpsGroup(permissions[0]) && granted != 0) {
            checkLocationPermissions();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The lifecycle is resumed before super. The controller is told whether this is a route screen
     * and becomes the alternatives delegate again, undoing onPause.
     */
    @Override
    public void onResume() {
        mapLifecycle.resume();
        super.onResume();
        AbstractMapController controller = mapController;
        if (controller != null) {
            ((MapPresenter) controller.mapController).lifecycle.resume();
            mapController.navigationActive = screenType.isRoute();
            mapController.notifyNavigationMode();
            mapController.alternativesHandler.setDelegate(this);
        }
        if (screenType.isRoute()) {
            // Retries stopped in onPause may run again; the next onServiceBound posts them.
            gpsHintRunnable.stopped = false;
        }
        ((ResumeTracker) resumeObserver).onResume();
    }

    /**
     * The keys mirror the ones read in onCreate. A live route controller's mode takes priority
     * over the remembered shouldShowRoute.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        RouteController manager = navigationManager;
        bundle.putBoolean("extra.should.show.route", manager != null ? manager.isRouteMode() : shouldShowRoute);
        bundle.putParcelable("extra.pending.on.click", pendingSearchRequest);
        MapViewState state = viewState;
        bundle.putBoolean("state.once_only", state.hasSearchResults);
        bundle.putBoolean("state.chooseMode", state.chooseMode);
        bundle.putFloat("state.zoom", state.zoom);
        bundle.putBoolean("state.route_download_scheduled", state.browseMode);
        bundle.putBundle("state.map_controller", state.extras);
        bundle.putBoolean("state.omit_localization", state.forceZoom);
        bundle.putString("state.map_mode", state.entryPoint);
        bundle.putString("state.action_override", state.title);
        bundle.putParcelable("state.selected_location", DataChunkParcelable.wrap(state.location));
    }

    /**
     * Nothing happens until the map controller exists. On a route screen whose route is not type
     * three, the search runs along the trip, but only with a bound service and a trip summary; it
     * silently does nothing otherwise. Other screens, and type-three routes, get a plain search
     * around getReference. It always returns true, so the system search is never started.
     */
    @Override
    public boolean onSearchRequested() {
        if (mapController != null) {
            FavoriteLocation position = getReference();
            AlternativeRoute activeRoute = navigationManager.getRoute();
            if (screenType.isRoute() && (activeRoute == null || !activeRoute.isRouteTypeThree())) {
                if (getContextService() != null && activeRoute != null) {
                    RouteSummary tripInfo = activeRoute.summary;
                    if (tripInfo != null) {
                        trackMenuEvent(AnalyticsLabel.SEARCH_ALONG_TRIP);
                        HashWrapper route = tripInfo.key;
                        openSearch(new QueryParams("", null, position, route));
                    }
                }
            } else {
                trackMenuEvent(AnalyticsLabel.SEARCH);
                openSearch(new QueryParams("", null, position, null));
            }
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BacklightManagerBase.sendEvent(this);
    }

    public void onZoomInClicked(View view) {
        LogCategory category = LogCategory.UI;
        closePopups();
        onMapAction(MapAction.ZOOM_IN);
    }

    public void onZoomOutClicked(View view) {
        LogCategory category = LogCategory.UI;
        closePopups();
        onMapAction(MapAction.ZOOM_OUT);
    }

    public final View getWaitCover() {
        return findViewById(com.welrira.WelriRa.R.id.map_wait_cover);
    }

    public final AnalyticsScreen getAnalyticsScreen() {
        return screenType.isRoute() ? AnalyticsScreen.NAVIGATION_SCREEN : AnalyticsScreen.MAP_SCREEN;
    }

    @Override
    public MapScreenType getMapScreenType() {
        return screenType;
    }

    /**
     * Back handling, in order: close any visible popup or model; let the overlay consume it; pop
     * the back stack down to the "BASE" entry; on a search overlay, return to the screen of the
     * initial action; and only if none of these apply, finish.
     */
    public final void goBack() {
        AbstractMapController controller = mapController;
        if (controller == null) {
            return;
        }
        controller.setMarkedPlace((Waypoint) null);
        AbstractMapController current = mapController;
        boolean infoVisible = current.positionModelHolder.visible;
        int handled = 0;
        // Any of the position panel, the GPS model or an enabled sensor model counts as a popup to
        // close first.
        if ((!infoVisible && !current.gpsModel.visible && !current.sensorModel.enabled ? 0 : 1) != 0) {
            mapController.closePopups();
            return;
        }
        BaseFragment fragment = overlayFragment;
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops the entries above the last "BASE" entry without popping that entry, and
        // returns false when there was nothing above it.
        if (fragmentManager.popBackStackImmediate("BASE", 0)) {
            mapController.detach(false);
            overlayFragment = (BaseFragment) fragmentManager.findFragmentByTag("map_overlay_fragment");
            // The restored overlay's class identifies the screen type to return to; a class that
            // no MapScreenType declares is rejected with IllegalArgumentException.
            Class fragmentClass = overlayFragment.getClass();
            for (MapScreenType type : MapScreenType.values()) {
                if (fragmentClass.equals(type.fragmentClass)) {
                    screenType = type;
                    viewState.entryPoint = screenType.name();
                    refreshScreen(false, getContextService());
                    return;
                }
            }
            throw new IllegalArgumentException();
        }
        // Leaving search stops the controller's updates and replaces the search with the screen of
        // the initial action, unless that screen's fragment is already shown.
        if (overlayFragment instanceof MapSearchFragment) {
            AbstractMapController searchController = mapController;
            if (searchController != null) {
                searchController.stopUpdates();
            }
            MapScreenType initialType = MapScreenType.forAction(getEffectiveAction());
            BaseFragment currentFragment = overlayFragment;
            if (!initialType.fragmentClass.isInstance(currentFragment) && mapController != null) {
                replaceScreen(initialType, false, "BASE", true);
                handled = 1;
            }
        }
        if (handled != 0) {
            return;
        }
        // Set before finish() so onPause records navigation mode as off.
        leaving = true;
        // The map-menu tutorial is marked as seen when leaving a non-search screen and the map has
        // been entered many times.
        if (screenType != MapScreenType.SEARCH && MapButtonsContainer.hasManyMapEntries(this)) {
            TutorialHelper.markTutorialShown(TutorialHelper.TutorialItem.MAP_MENU_HINT, this);
        }
        finish();
    }

    /**
     * Toggles the regular menu: it builds and shows the entries when the menu is empty and clears
     * them when it is open. Nothing happens while the service is unbound.
     */
    public final void toggleMenu() {
        if (mapMenu != null && getContextService() != null) {
            if (!mapMenu.hasData()) {
                DisplayState menu = mapMenu;
                List<MapMenuItem> entries = new ArrayList<>();
                ContextService core = getContextService();
                ShareLocationManager sharing;
                if (core != null) {
                    sharing = core.getShareLocationManager();
                } else {
                    sharing = null;
                }
                // Ordinal 1 builds the route menu and ordinal 0 the map menu; any other screen
                // type gets an empty list.
                int ordinal = screenType.ordinal();
                if (ordinal != 0) {
                    int parkingFlag = 1;
                    if (ordinal == 1) {
                        // Rerouting is offered unless the route is type three, and the map-search
                        // entry replaces the plain search on type-three routes.
                        AlternativeRoute activeRoute = navigationManager.getRoute();
                        if (activeRoute == null || !activeRoute.isRouteTypeThree()) {
                            entries.add(MapMenuButton.REROUTE);
                        }
                        entries.add(MapMenuButton.SHOW_MANOEUVRES);
                        if (activeRoute != null && activeRoute.isRouteTypeThree()) {
                            entries.add(MapMenuButton.SEARCH_MAP);
                        } else {
                            entries.add(MapMenuButton.SEARCH);
                        }
                        entries.add(MapMenuButton.SWITCH_NIGHT_MODE);
                        if (activeRoute != null && activeRoute.isRouteTypeOne()) {
                            entries.add(MapMenuButton.HUD);
                        }
                        AlternativeRoute currentRoute = navigationManager.getRoute();
                        // Switching waypoints appears only when the current route has a next
                        // waypoint.
                        if ((currentRoute != null && currentRoute.hasNextWaypoint() ? 1 : 0) != 0) {
                            entries.add(MapMenuButton.SWITCH_WAYPOINT);
                        }
                        if (hasSmsApp()) {
                            entries.add(MapMenuButton.SEND_ARRIVAL_SMS);
                        }
                        entries.add(MapMenuButton.SAVE_MY_LOCATION);
                        if (FlavorFlags.sharingEnabled) {
                            addShareLocationItem(entries, sharing);
                        }
                        entries.add(MapMenuButton.DISTRESS);
                        entries.add(MapMenuButton.SWITCH_3D);
                        AbstractMapController controller = mapController;
                        if (controller != null) {
                            NearbyParkingsState parking = controller.routeCache;
                            // Saving the parking location needs the route cache's parking state to
                            // report itself available.
                            if ((parking == null || !parking.isAvailable() ? 0 : parkingFlag) != 0) {
                                entries.add(MapMenuButton.SAVE_PARKING_LOCATION);
                            }
                        }
                        if (activeRoute != null && activeRoute.isRouteTypeOne()) {
                            entries.add(MapMenuButton.AVOID_TRAFFIC_JAM);
                        }
                        entries.add(MapMenuButton.TOGGLE_TRAFFIC);
                        if (hasDialer()) {
                            // The road-assistance dial entry appears only in the matching server
                            // variant and on a Polish mobile network; the generic call entry
                            // follows whenever a dialer exists.
                            if (ServerVariant.ORANGE.enabled && isInPoland()) {
                                entries.add(MapMenuButton.CALL_GDDKIA);
                            }
                            entries.add(MapMenuButton.CALL);
                        }
                        entries.add(MapMenuButton.SHOW_ONROAD_WARNINGS);
                        entries.add(MapMenuButton.SELECT_POI);
                    }
                } else {
                    entries.add(MapMenuButton.SEARCH_MAP);
                    entries.add(MapMenuButton.SWITCH_NIGHT_MODE);
                    entries.add(MapMenuButton.SWITCH_3D);
                    entries.add(MapMenuButton.SELECT_POI);
                    entries.add(MapMenuButton.DISTRESS);
                    entries.add(MapMenuButton.TOGGLE_TRAFFIC);
                    entries.add(MapMenuButton.SAVE_MY_LOCATION);
                    if (FlavorFlags.sharingEnabled) {
                        addShareLocationItem(entries, sharing);
                    }
                    if (hasDialer()) {
                        entries.add(MapMenuButton.CALL);
                    }
                    entries.add(MapMenuButton.SHOW_TRAFFIC_LEGEND);
                    entries.add(MapMenuButton.SHOW_ONROAD_WARNINGS);
                }
                menu.menuItems = entries;
                // A null alerts list marks this as the regular menu, not the location-slot
                // menu.
                menu.alerts = null;
                menu.refresh();
            } else {
                trackMenuClosed();
                mapMenu.clearData();
            }
        }
    }

    /**
     * Order of checks: a selection id other than -1 means SELECTION; the favorites extra means
     * ADD_POINT when a button text was passed and FAVORITES otherwise; everything else is DEFAULT.
     */
    @Override
    public SearchSourceType getStyle() {
        if (viewState.viewParams.viewMode != -1) {
            return SearchSourceType.SELECTION;
        }
        if (getIntent().getBooleanExtra("extra.favorites", false)) {
            return getIntent().hasExtra("extra.favorites.buton.text") ? SearchSourceType.ADD_POINT : SearchSourceType.FAVORITES;
        }
        return SearchSourceType.DEFAULT;
    }

    /**
     * Tries to start the current route, without alternatives for that specific action. On success
     * it returns true and the caller marks navigation as started.
     */
    public final boolean tryStartNavigation() {
        boolean withoutAlternatives = "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE_WITHOUT_ALTERNATIVES"
                .equals(getEffectiveAction());
        RouteController manager = navigationManager;
        if (manager != null) {
            RouteRequest route = manager.getCurrentRouteCopy(withoutAlternatives);
            if (navigationManager.startRoute(route, getDestinationLabel(route), this, false)) {
                return true;
            }
        }
        // On failure, or with no route controller, the status message alternates between the
        // fixing-position hint and the not-fixed hint on each attempt, and a single retry is
        // posted for 7000 ms later. For example, the first failure flips fixing to true and shows
        // the fixing message; the next shows the not-fixed hint.
        MapViewActivity.GpsHintRunnable hint = gpsHintRunnable;
        if (mapController != null) {
            hint.fixing = !hint.fixing;
            int messageId = hint.fixing ? com.welrira.WelriRa.R.string.gps_connecting_s_fixing_position
                    : com.welrira.WelriRa.R.string.gps_connecting_s_not_fixed_hint_internal;
            mapController.statusModel.showMessage(getString(messageId));
        }
        hint.handler.removeCallbacks(hint);
        hint.handler.postDelayed(hint, 7000L);
        return false;
    }

    /**
     * Builds the reference point for searches: the GPS position on route screens or when the
     * search overlay already has a reference, otherwise the GPS position while the map state is
     * expanded and the map centre when it is not. It returns null until the controller exists. On
     * search screens the overlay is cast to MapSearchFragment.
     */
    @Override
    public FavoriteLocation getReference() {
        AbstractMapController controller = mapController;
        if (controller == null) {
            return null;
        }
        boolean route = screenType.isRoute();
        int useGps = 0;
        if (route || screenType.isSearch()
                && (((MapSearchFragment) overlayFragment).reference != null ? 1 : 0) != 0) {
            useGps = 1;
        }
        Coordinate coordinate;
        if (screenType.isSearch()) {
            MapPresenterMarker surface = controller.mapController;
            coordinate = ((BaseMapPresenter) surface).mapState.expanded ? controller.gpsPosition.get()
                    : controller.mapCenter.get();
        } else {
            coordinate = (((BaseMapPresenter) controller.mapController).mapState.expanded ? controller.gpsPosition
                    : controller.mapCenter).get();
        }
        Coordinate result = useGps != 0 ? controller.gpsPosition.get() : coordinate;
        // The result is an unnamed FavoriteLocation around a bare waypoint at that coordinate.
        return new FavoriteLocation(null, new Waypoint(new LocationPoint(GeoPoint.fromCoordinate(result), null, null), null));
    }

    /**
     * Shown through the controller's status model, so this needs a bound controller.
     */
    public final void showToast(int messageId) {
        mapController.statusModel.showMessage(getString(messageId));
    }

    /**
     * Moves to the map screen with a fresh MapViewState that centres on the given point and keeps
     * the current zoom, selection id and selected location. The target-direction action override
     * is set so setUpScreen prepares the controller for it. A null point is ignored.
     */
    @Override
    public void onTargetDirection(FavoriteLocation point) {
        if (point != null) {
            getContextService().onConfigure(point);
            MapViewState state = viewState;
            FavoriteLocation selectedLocation = state.location;
            float zoom = state.zoom;
            Waypoint place = point.location;
            int selectionId = state.viewParams.viewMode;
            MapViewParams params = new MapViewParams(zoom, place, selectionId);
            MapScreenType type = MapScreenType.MAP;
            // A new state object replaces the old one, so every other saved field, including the
            // controller bundle, starts from defaults.
            viewState = new MapViewState(params, isNavigationMode(type), type.name());
            MapViewState newState = viewState;
            newState.title = "com.welrira.ui.activity.map.ACTION_TARGET_DIRECTION";
            newState.location = selectedLocation;
            switchScreen(type);
        }
    }

    /**
     * The selection id goes back with the point so the caller can tell which request it answers.
     */
    @Override
    public void returnFavoriteLocation(FavoriteLocation point) {
        setResult(RESULT_OK, new Intent().putExtra("result.select_point",
                new FavoriteLocationResult(viewState.viewParams.viewMode, point)));
        finish();
    }

    @Override
    public void onTitleChanged(String title) {
        overlayFragment.onTitleChanged(title);
    }

    @Override
    public void setUserPanning(boolean panning) {
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.setAutoFollow(!panning);
        }
    }

    @Override
    public void addPoi(FavoriteLocation point) {
        PoiReportForm.startNewPoiForm(this, point, com.welrira.WelriRa.R.string.add_poi_form_title);
    }

    @Override
    public void closePopups() {
        LogCategory category = LogCategory.UI;
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.closePopups();
        }
    }

    /**
     * Static entry used by GpsHintRunnable to retry a navigation start.
     */
    public static boolean startNavigationFor(MapViewActivity activity) {
        return activity.tryStartNavigation();
    }

    /**
     * Counts this map entry in persistent preferences before building the same intent as
     * newMapIntent; goBack's tutorial check looks at how many map entries there have been.
     */
    public static Intent newCountedMapIntent(Context context, String action) {
        BasePreferences<AppPreference> counters = new PersistentPreferences(context);
        int count = counters.getInt(AppPreference.MAP_ENTRY_COUNT);
        counters.putInt(AppPreference.MAP_ENTRY_COUNT, count + 1);
        return newMapIntent(context, action);
    }

    public static void resizeMap(MapViewActivity activity, int width, int height) {
        activity.updateMapAspectRatio(width, height);
    }

    @Override
    public void onContactChosen(String number) {
        sendSmsNotification(number);
    }

    /**
     * Passes the parking-location choice to the service and then reacts by source ordinal: 0
     * closes the screen, 1 shows the saved toast, and others do nothing. Without a bound service
     * the whole call is dropped.
     */
    @Override
    public void handle(String label, String details, GuidanceEvent source) {
        ContextService core = getContextService();
        if (core == null) {
            return;
        }
        core.getParkingLocations().handle(label, details, source);
        int ordinal = source.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                showToast(com.welrira.WelriRa.R.string.parking_location_saved_toast);
            }
        } else {
            finish();
        }
    }

    public static void countMapEntry(Context context) {
        BasePreferences<AppPreference> counters = new PersistentPreferences(context);
        int count = counters.getInt(AppPreference.MAP_ENTRY_COUNT);
        counters.putInt(AppPreference.MAP_ENTRY_COUNT, count + 1);
    }

    /**
     * A refresh always runs the full preparation and is queued if the service is unbound.
     */
    public final boolean refreshScreen(boolean reload, ContextService service) {
        return setUpScreen(reload, service, true);
    }

    public static Intent newIntent(Context context, String action) {
        return new Intent(context, MapViewActivity.class).setAction(action);
    }

    /**
     * A contacts denial falls back to sending the SMS without a number; if the controller is not
     * bound yet, the SEND_SMS step waits for setUpScreen. Any denial outside the location and
     * background-location groups, or any denial at all for an exported launch, asks for renewal. A
     * location denial in a normal launch blocks further automatic location requests.
     */
    @Override
    public void onRuntimePermissionNegativeAction(String permission) {
        if (((PermissionGroupResolver) getPermissionHandler().permissionStore)
                .isInContactsGroup(permission)) {
            smsAction = MapViewActivity.SmsAction.SEND_SMS;
            if (mapController != null) {
                sendSmsNotification(null);
            }
        } else if (!((PermissionGroupResolver) getPermissionHandler().permissionStore)
                .isInGpsGroup(permission)
                && !((PermissionGroupResolver) getPermissionHandler().permissionStore)
                .isBackgroundLocation(permission)
                || getIntent().getBooleanExtra("extra.exported", false)) {
            onRenewalRequired(permission);
        } else {
            getAppPreferences().putBoolean(PrefKey.AUTO_LOCATION_PERMISSION_REQUEST_BLOCKED, true);
            getAppPreferences().putBoolean(PrefKey.AUTO_BACKGROUND_LOCATION_PERMISSION_REQUEST_BLOCKED, true);
        }
    }

    /**
     * Search screen in favorites mode; getStyle turns the extra into FAVORITES or ADD_POINT.
     */
    public static Intent newFavoritesIntent(Context context) {
        return newMapIntent(context, "com.welrira.ui.activity.map.ACTION_SEARCH").putExtra("extra.favorites", true);
    }

    public final void openSearch(QueryParams params) {
        openSearchScreen(params, MapSearchResults.empty(), null, -1, "BASE");
    }

    public final void openSearchResults(QueryParams params, MapSearchResults results) {
        openSearchScreen(params, results, null, -1, "BASE");
    }

    /**
     * Stores the search arguments first, because showOverlay hands them to the new
     * MapSearchFragment. The replace is forced, so even an open search is rebuilt with the new
     * query, and the entry goes on the given back-stack name.
     */
    public void openSearchScreen(QueryParams params, MapSearchResults results, FavoriteLocation selected, int selectedIndex,
            String backStack) {
        searchArguments = MapSearchFragment.createArguments(params, results, selected, selectedIndex);
        replaceScreen(MapScreenType.SEARCH, true, backStack, true);
    }

    @Override
    public void showResults(QueryParams params, MapSearchResults results, FavoriteLocation selected) {
        MapPresenterMarker surface = mapController.mapController;
        List<FavoriteLocation> points = results.getPoints();
        ((MapPresenter) surface).renderBuffer.setSearchResults(points, selected);
    }

    /**
     * Looks at the centre of the bounds and, unless the intent forces the zoom, picks a zoom that
     * fits them: the larger of the north-south span in km and the east-west span scaled by km per
     * longitude degree and the aspect ratio, plus a 20% margin, clamped to 1..5. A 0.01-degree
     * latitude span gives 1.11 km, then 1.33 after the margin; a 0.1-degree span gives 13.3, which
     * is clamped to 5.
     */
    @Override
    public void setFilter(Bounds bounds) {
        MapPresenterMarker surface = mapController.mapController;
        Coordinate center = GeoMath.center(bounds);
        MapPresenter presenter = (MapPresenter) surface;
        presenter.renderBuffer.lookAt(center, 0.0F);
        if (!getIntent().getBooleanExtra("extra.force.zoom", false)) {
            // The larger X bound is the latitude used for the longitude scale.
            double latitude = Math.max(bounds.maxX(), bounds.minX());
            // kilometres per degree of latitude
            double heightKm = (bounds.maxX() - bounds.minX()) * 111.0635883412729;
            double kmPerDegree = GeoMath.kmPerLonDegree(latitude);
            double span = Math.max(heightKm, (bounds.maxY() - bounds.minY()) * kmPerDegree * presenter.aspectRatio) * 1.2;
            AbstractMapController controller = mapController;
            float zoom = GeoMath.clamp((float) span, 1.0F, 5.0F);
            controller.setZoom(zoom);
        }
    }

    /**
     * The GDDKIA road-assistance number serves only callers on a Polish mobile network.
     */
    public final boolean isInPoland() {
        // No telephony service means false; the network country code is compared without regard to
        // case.
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "pl".equalsIgnoreCase(telephony.getNetworkCountryIso());
    }

    /**
     * Route screens count as navigation except when the action only downloads and displays the
     * route.
     */
    public final boolean isNavigationMode(MapScreenType type) {
        return type.isRoute() && !"com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY".equals(getEffectiveAction());
    }

    /**
     * Silent toggles show nothing; others show a toast.
     */
    @Override
    public ErrorDisplayPolicy.DisplayMode resolveToggleDisplay(boolean silent) {
        return !silent ? ErrorDisplayPolicy.DisplayMode.TOAST : ErrorDisplayPolicy.DisplayMode.NONE;
    }

    /**
     * The settings dialog appears only when the preference allows it and the caller asks for it,
     * and not while unbound or finishing. Otherwise the default MultiRouteSettings are confirmed
     * at once.
     */
    public final void planRoute(FavoriteLocation point, boolean showSettings) {
        MultiRouteSettings settings = new MultiRouteSettings(this);
        if (getAppPreferences().getBoolean(PrefKey.ROUTE_SETTING_DIALOG_ALLOW) && showSettings) {
            ContextService core = getContextService();
            if (core != null && !isFinishing()) {
                RouteSettingsDialog.newInstance(core.syncManager.remoteDataManager.getItem(), settings,
                        getString(com.welrira.WelriRa.R.string.waypoint_to) + ": " + point.getName())
                        .show(getSupportFragmentManager(), "dialog");
            }
        } else {
            onSettingsConfirmed(settings);
        }
    }

    /**
     * Rebuilds every link to the new service: route controller callbacks, the day/night listener,
     * the registration check, the map controller and its position listener, the warnings
     * navigator, the saved controller state and the map view. It then replays queued refreshes,
     * sets up the screen and handles pending searches, configurations and a changed service
     * instance.
     */
    @Override
    public void onServiceBound(boolean reload, ContextService service) {
        super.onServiceBound(reload, service);
        voiceRecognition.onServiceBound(service, this);
        // The invalidation flag is read and cleared at once, so only this bind rebuilds the map
        // view.
        boolean invalidated = this.mapViewInvalidated;
        int noAlternatives = 0;
        this.mapViewInvalidated = false;
        // This activity becomes the route controller's request and state listener and a route
        // observer; onDestroy removes it from the observers through the map controller.
        navigationManager = service.getRouteController();
        RouteController manager = navigationManager;
        manager.routeRequest = this;
        manager.stateListener = this;
        manager.routeObservers.add(this);
        shareLocationTask = service.getTokenHandler();
        // Added only once, because a bind can happen again without an intervening pause.
        DayTimeManager dayNight = service.getNavigationController().statistics;
        if (!dayNight.listeners.contains(this)) {
            dayNight.listeners.add(this);
        }
        // An unregistered user is sent to registration. A successful result, with request code
        // 2563, applies the current route when none is active.
        if (!service.getRegistrationManager().isRegistered()) {
            RegistrationCheckActivity.startForResultWithMessage(this,
                    getString(com.welrira.WelriRa.R.string.authorize_error_msg_1), 2563);
        }
        mapController = service.getMapController();
        if (!mapController.positionListeners.contains(this)) {
            mapController.addPositionListener((PositionListener) this);
        }
        // The camera warnings hear the snapped positions while the map is open, as on MapActivity.
        app.belvanor.BelvaNorController warningsController = (app.belvanor.BelvaNorController) service.warningsConfig;
        if (!warningsController.locationSource.listeners.contains(warningsController.warNavigator)) {
            warningsController.locationSource.listeners.addElement(warningsController.warNavigator);
        }
        // The placeholder menu state is replaced by the controller's own, so menu toggles act on
        // what the controller draws.
        AbstractMapController controller = mapController;
        mapMenu = controller.settingsModel;
        controller.host = this;
        // Controller state saved in onPause is restored here: the route info model and, when
        // present, the marked point, which is also drawn.
        Bundle controllerState = viewState.extras;
        if (controllerState != null) {
            controller.displayModel.restoreState(controllerState.getBundle("state.route_info_model"));
            if (controllerState.containsKey("state.marked_point")) {
                controller.markedPlace = Waypoint.fromPacket((DataChunkParcelable) controllerState.getParcelable("state.marked_point"));
                MapPresenterMarker surface = controller.mapController;
                Waypoint markedPlace = controller.markedPlace;
                ((MapPresenter) surface).renderBuffer.setMarkedPoint(markedPlace);
            }
        }
        mapController.alternativesHandler.setDelegate(this);
        MapPresenterMarker surface = mapController.mapController;
        View waitCover = getWaitCover();
        FrameLayout layout = (FrameLayout) findViewById(com.welrira.WelriRa.R.id.map);
        // A map view already in the layout is found by its tag and reused. Otherwise the
        // presenter's existing view is used; one that is not in this layout is recreated for it.
        View mapView = layout.findViewWithTag("map_view_tag");
        if (mapView == null) {
            mapView = ((MapPresenter) surface).getMapView();
            if (mapView != null && mapView.getParent() != layout) {
                mapView = null;
            }
        }
        // A new map view is built when none is usable, on reload, or after invalidation. The
        // layout is emptied only when invalidated; otherwise the view is added beside whatever the
        // layout holds. A global-layout listener is registered each time a view is built.
        if (mapView == null || reload || invalidated) {
            MapPresenter presenter = (MapPresenter) surface;
            mapView = presenter.createView(this, waitCover, this);
            mapView.setTag("map_view_tag");
            if (invalidated) {
                layout.removeAllViews();
            }
            layout.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            presenter.initialize(mapView, waitCover);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new MapSizeSyncListener(this, layout));
        }
        // The backlight registry dims through this screen's dim-lock layout.
        BacklightManager dimController = service.getRegistry();
        DimLockFrameLayout dimLock = (DimLockFrameLayout) findViewById(com.welrira.WelriRa.R.id.dim_lock);
        dimController.dimLayout = dimLock;
        mapView.forceLayout();
        // Refreshes asked for while unbound are replayed in order, each with its own reload flag.
        while (!pendingRefreshes.isEmpty()) {
            refreshScreen(pendingRefreshes.poll().reload, service);
        }
        // After a successful setup the one-time search-results flag is cleared and location
        // permissions are checked.
        if (setUpScreen(reload, service, true)) {
            viewState.hasSearchResults = false;
            checkLocationPermissions();
        }
        // The map's panels show in this screen while it is in front.
        service.setListener(this);
        // A route screen that already has a current route moves to the alternatives screen.
        if (screenType.isRoute() && (mapController.routeManager.getCurrentRoute() != null ? 1 : noAlternatives) != 0) {
            changeScreen(MapScreenType.ALTERNATIVES, true);
        }
        // A car-park search deferred while the controller was null is opened now on its saved
        // back-stack name.
        PendingMapSearchRequest pending = this.pendingSearchRequest;
        RouteRequest noRoute = null;
        if (pending != null) {
            openSearchScreen(pending.queryParams, pending.results, pending.anchor, pending.requestId, pending.queryText);
            this.pendingSearchRequest = null;
        }
        // A configuration change that arrived earlier is applied by rebuilding the overlay, unless
        // this bind is a reload.
        if (!reload) {
            Configuration configuration = pendingConfiguration;
            if (configuration != null) {
                recreateOverlay(service, configuration);
            }
        }
        Integer hash = service.hashCode();
        Integer previousHash = this.serviceHash;
        // A different service instance on the route screen restores the route there and follows it
        // once ready; if restoring fails, the controller's route is reset and a fresh copy of the
        // current route is started.
        if (previousHash != null && !hash.equals(previousHash) && screenType == MapScreenType.ROUTE) {
            if (navigationManager.restoreRoute("", null, true)) {
                navigationManager.setRouteListener(routeReadyCallback);
            } else {
                mapController.resetRoute();
                RouteController currentManager = navigationManager;
                RouteRequest route = currentManager != null ? currentManager.getCurrentRouteCopy(true) : noRoute;
                if (route != null) {
                    navigationManager.startRouteJob(true, route, "", this, false);
                }
            }
        }
        this.serviceHash = hash;
    }

    /**
     * The voice helper sees every result first. Then request 1793 returns route settings to
     * confirm, 2561 returns from the route description, 2563 returns from registration, and any
     * other code goes to the permission dialog controller and then to the base handling.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The speech recognizer's and the voice match list's results: a phrase is searched for, a
        // picked place is shown as the search's one result.
        voiceRecognition.handleVoiceRecognitionResult(requestCode, resultCode, data, new app.listing.VoiceRecognitionResultHandler() {
            @Override
            public void onTextResult(String text) {
                openSearchScreen(new QueryParams(text, null, null, null), new MapSearchResults(Collections.emptyList()), null, -1, "BASE");
            }

            @Override
            public void onLocationSelected(FavoriteLocation location) {
                openSearchResults(new QueryParams("", null, location, null), new MapSearchResults(
                        Collections.singletonList(new ListItemFactory(MapViewActivity.this).createItem(location, null, null, false))));
            }

            @Override
            public void onCancelled() {
            }
        });
        if (requestCode != 1793) {
            if (requestCode != 2561) {
                // After registration succeeds, the current route is applied only if no route is
                // active yet.
                if (requestCode != 2563) {
                    if (((PermissionDialogController) getPermissionFilter()).handleRequestResult(requestCode)) {
                        return;
                    }
                    super.handleActivityResult(requestCode, resultCode, data);
                } else if (resultCode == RESULT_OK && navigationManager.getRoute() == null) {
                    RouteController manager = navigationManager;
                    manager.applyRoute(manager.getCurrentRoute(), null);
                }
            } else if (resultCode == RESULT_OK) {
                // From the route description, a car-parks result is passed on, while a manoeuvre
                // or public-transport stop turns following off and shows that place.
                String action = data.getAction();
                if ("action.nearby_car_parks".equals(action)) {
                    RouteDescriptionAndTurnsActivity.deliverNearbyCarParks(data, this);
                } else if ("action.maneuver".equals(action) || "action.pto_stop".equals(action)) {
                    Waypoint place = RouteDescriptionAndTurnsActivity.waypointFromIntent(data);
                    ((BaseMapPresenter) mapController.mapController).setFollowMode(false);
                    mapController.showPlace(place);
                    showToast(com.welrira.WelriRa.R.string.location_tracking_off);
                    // The zoom is set from ZoomLevels.zoomLevels[3] with tracking off, so the map
                    // stays on the chosen place.
                    viewState.setZoom(ZoomLevels.zoomLevels[3]);
                    MapViewState state = viewState;
                    state.chooseMode = false;
                    mapController.setZoom(state.zoom);
                }
            }
        } else if (resultCode == RESULT_OK) {
            onSettingsConfirmed(RouteSettingsPreferenceActivity.getResultSettings(data));
        }
    }

    /**
     * Reroutes without a distance limit and then marks the reroute state as rerouting and no
     * longer active.
     */
    @Override
    public void onRerouteRequested(FavoriteLocation point) {
        reroute((Float) null);
        RerouteState state = mapController.rerouteState;
        state.active = false;
        state.rerouting = true;
    }

    /**
     * Drops the offered alternatives, switches to the route screen with setup and shows the
     * overlay container. It then shows the chosen alternative in couch mode. It returns false,
     * doing nothing, while unbound.
     */
    @Override
    public boolean selectAlternativeInCouchMode(HashWrapper alternative, RouteAlternativesInfo info) {
        if (mapController != null) {
            RouteController manager = navigationManager;
            if (manager != null) {
                manager.routeState.setCurrentRoute((RouteAlternatives) null);
                changeScreen(MapScreenType.ROUTE, true);
                findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(View.VISIBLE);
                // The map follows the position once the chosen route is ready.
                manager.setRouteListener(routeReadyCallback);
                mapController.showAlternative(alternative, info, RouteFlag.ALTERNATIVE_COUCH_MODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAlternativeAvailable(RouteAlternativesInfo info, HashWrapper alternative) {
        return selectAlternativeInCouchMode(alternative, info);
    }

    /**
     * Prepares the map controller for the current screen type and then applies the settings shared
     * by all screens. Without a service it only queues the request and returns false. It also
     * returns false when a route screen has no route, in which case it finishes. The prepare flag
     * matters only in the ordinal-0 branch.
     */
    public final boolean setUpScreen(boolean reload, ContextService service, boolean prepare) {
        if (service == null) {
            pendingRefreshes.add(new PendingRefresh(reload));
            return false;
        }
        String action = getEffectiveAction();
        // Ordinal 4 places a point on the map, 2 prepares search, 1 prepares the route, and 0
        // handles the select-point and target-direction actions. Ordinal 3 and any others go
        // straight to the shared part.
        int ordinal = screenType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 4) {
                        BasePreferences preferences = getAppPreferences();
                        FavoriteLocation location;
                        // A location passed in the intent is centred and later marked; otherwise
                        // the map centres on the last known location from preferences, or on the
                        // last GPS fix.
                        if (getIntent().hasExtra("extra.location")) {
                            location = FavoriteLocation.parse(DataChunkParcelable.fromIntent(getIntent(), "extra.location"));
                            mapController.centerOn(GeoPoint.fromCoordinate(location.location.getLocationInfo()));
                            viewState.chooseMode = false;
                        } else {
                            if (preferences.contains(PrefKey.LAST_KNOWN_LOCATION)) {
                                mapController.centerOn(GeoPoint.fromPacked(preferences.getLong(PrefKey.LAST_KNOWN_LOCATION)));
                            } else {
                                mapController.centerOnFix(((GpsLocationManager) service.getLocationSource()).getLastLocation());
                            }
                            location = null;
                        }
                        AbstractMapController controller = mapController;
                        Waypoint place;
                        if (location != null) {
                            place = location.location;
                        } else {
                            place = null;
                        }
                        // Following, guidance and camera rotation are switched off, so the map
                        // stays on the placed point.
                        controller.prepare(true, false, viewState);
                        controller.mapOverlay.clearExplicitValue();
                        controller.guidance.active = false;
                        controller.setAutoFollow(false);
                        ((BaseMapPresenter) controller.mapController).setFollowMode(false);
                        ((MapOverlay) controller.mapController).camera.rotating = false;
                        if (place != null) {
                            ((MapPresenter) controller.mapController).renderBuffer.setMarkedPoint(place);
                            controller.markedPlace = place;
                        }
                    }
                } else {
                    BaseFragment fragment;
                    boolean resetZoom;
                    // The zoom is reset only for an ordinary search whose overlay has no reference
                    // point yet; favorites and add-point searches keep theirs.
                    if (getStyle() != SearchSourceType.FAVORITES && getStyle() != SearchSourceType.ADD_POINT
                            && (fragment = overlayFragment) instanceof MapSearchFragment
                            && (((MapSearchFragment) fragment).reference != null ? 1 : 0) == 0) {
                        resetZoom = true;
                    } else {
                        resetZoom = false;
                    }
                    // viewState is passed only when the intent forces the zoom.
                    mapController.prepareSearch(firstStart, !shouldShowRoute,
                            getIntent().getBooleanExtra("extra.force.zoom", false) ? viewState : null, resetZoom);
                }
            } else {
                RouteRequest route = navigationManager.getCurrentRoute();
                int started;
                // Without a current route the screen cannot navigate, so it finishes and reports
                // failure.
                if (route == null) {
                    finish();
                    started = 0;
                } else {
                    mapController.prepare(navigationManager.isRouteMode() && !isNavigationMode(screenType), !isNavigationMode(screenType),
                            viewState);
                    // A new route is started unless the action continues an earlier navigation or
                    // navigation already started; browseMode records whether the start succeeded,
                    // and a failed start keeps retrying through the GPS hint.
                    if (!"com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING".equals(action)
                            && !viewState.browseMode) {
                        navigationManager.setMode(RouteController.Mode.ROUTE);
                        viewState.browseMode = tryStartNavigation();
                    } else {
                        // When continuing, the route is restored with its destination label. This
                        // activity is passed as a listener only on reload, and straight-line
                        // guidance is skipped unless reloading.
                        MapViewActivity activity = reload ? this : null;
                        String label = getDestinationLabel(route);
                        mapController.guidance.skipNextStraight = !reload;
                        navigationManager.restoreRoute(label, activity, false);
                        ((NavigationTracker) sessionTracker).onNavigationStarted();
                    }
                    // Carries out the pending SMS step.
                    int smsOrdinal = smsAction.ordinal();
                    if (smsOrdinal != 0) {
                        if (smsOrdinal == 1) {
                            RouteNavigationFragment routeFragment = (RouteNavigationFragment) overlayFragment;
                            if (routeFragment.fragmentId < 0) {
                                routeFragment.showContactsChooser((Bundle) null);
                            }
                        }
                    } else {
                        sendSmsNotification(null);
                    }
                    started = 1;
                }
                if (started == 0) {
                    return false;
                }
            }
        } else {
            // Only the select-point and target-direction actions change how the browse screen is
            // prepared; a reload also re-centres it.
            boolean selectPoint = "com.welrira.ui.activity.map.ACTION_SELECT_POINT".equals(action);
            boolean targetDirection = "com.welrira.ui.activity.map.ACTION_TARGET_DIRECTION".equals(action);
            if (reload) {
                BasePreferences preferences = getAppPreferences();
                if (preferences.contains(PrefKey.LAST_KNOWN_LOCATION)) {
                    mapController.centerOn(GeoPoint.fromPacked(preferences.getLong(PrefKey.LAST_KNOWN_LOCATION)));
                } else {
                    mapController.centerOnFix(((GpsLocationManager) service.getLocationSource()).getLastLocation());
                }
            }
            if (prepare) {
                mapController.prepare(selectPoint, targetDirection, viewState);
            }
        }
        // Search screens turn the look-at off; other screens clear search results and highlight
        // from the renderer.
        MapPresenterMarker surface = mapController.mapController;
        boolean search = screenType.isSearch();
        BaseMapPresenter presenter = (BaseMapPresenter) surface;
        presenter.searchMode = search;
        if (search) {
            ((MapPresenter) presenter).renderBuffer.setLookAtEnabled(false);
        }
        if (!screenType.isSearch()) {
            MapPresenter mapPresenter = (MapPresenter) surface;
            mapPresenter.renderBuffer.setSearchResults((List) null, (FavoriteLocation) null);
            mapPresenter.renderBuffer.setHighlight((FavoriteLocation) null);
        }
        // Rebuilt so it matches the screen type, then given the current day/night state at once.
        nightModeApplier = new OverlayViewRegistry(this, getAppPreferences(), !screenType.isRoute());
        onDaytimeChanged(service.getNavigationController().statistics.isNightVisionEnabled());
        warningPanel = (WarningConfirmationPanel) findViewById(com.welrira.WelriRa.R.id.warning_confirmation_panel);
        WarningConfirmationPanel panel = warningPanel;
        if (panel != null) {
            panel.setMapButtonsContainer((MapButtonsContainer) findViewById(com.welrira.WelriRa.R.id.map_buttons));
        }
        if (screenType.isRoute()) {
            ((ImageView) findViewById(com.welrira.WelriRa.R.id.tracking_button))
                    .setImageResource(com.welrira.WelriRa.R.drawable.route_button_levels);
        }
        OdometerFlipper flipper = (OdometerFlipper) findViewById(com.welrira.WelriRa.R.id.odometer_flipper);
        mapController.setRouteInfoListener((RouteInfoListener) this);
        // A public-transport stop passed as the centre is marked on the map.
        Waypoint point = viewState.viewParams.center;
        if (point != null && point.location instanceof PublicTransportStop) {
            mapController.setMarkedPlace(point);
        }
        if (flipper != null) {
            flipper.reset();
        }
        // Undoes the hiding done in showOverlay, now that the screen is set up, and hands the
        // service to the overlay.
        findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(View.VISIBLE);
        overlayFragment.onResult(service);
        return true;
    }

    /**
     * Offers to stop sharing only while the manager reports an active share; a null manager gets
     * the share entry.
     */
    public static void addShareLocationItem(List<MapMenuItem> entries, ShareLocationManager sharing) {
        if (sharing != null && ((ShareLocationManager2) sharing).isSharingLocation()) {
            entries.add(MapMenuButton.STOP_SHARING_LOCATION);
        } else {
            entries.add(MapMenuButton.SHARE_MY_LOCATION);
        }
    }

    /**
     * Not forced, so asking for the screen already shown does nothing.
     */
    public final void changeScreen(MapScreenType type, boolean setUp) {
        replaceScreen(type, false, "BASE", setUp);
    }

    /**
     * Replaces the overlay only when the type differs or force is set. It records whether the old
     * screen was a route screen, clears the marked place and detaches the controller before
     * showing and setting up the new overlay. It needs a non-null mapController.
     */
    public final void replaceScreen(MapScreenType screenType, boolean force, String backStack, boolean setUp) {
        if (this.screenType != screenType || force) {
            shouldShowRoute = this.screenType.isRoute();
            this.screenType = screenType;
            mapController.setMarkedPlace((Waypoint) null);
            mapController.detach(false);
            showOverlay(screenType, backStack);
            setUpScreen(false, getContextService(), setUp);
        }
    }

    /**
     * Forced, so it always rebuilds the overlay, even for the same screen.
     */
    public final void switchScreen(MapScreenType type) {
        replaceScreen(type, true, "BASE", true);
    }

    /**
     * Type-three routes always get a modal error. Otherwise a null message gets a toast, errno -1
     * gets nothing, and anything else gets a toast.
     */
    @Override
    public ErrorDisplayPolicy.DisplayMode resolveErrorDisplay(ErrorResponse message) {
        if ((mapController.routeManager.getRoute() != null && mapController.routeManager.getRoute().isRouteTypeThree() ? 1 : 0) != 0) {
            return ErrorDisplayPolicy.DisplayMode.MODAL;
        }
        if (message == null) {
            return ErrorDisplayPolicy.DisplayMode.TOAST;
        }
        if (message.getErrno() == -1) {
            return ErrorDisplayPolicy.DisplayMode.NONE;
        }
        return ErrorDisplayPolicy.DisplayMode.TOAST;
    }

    @Override
    public void onMapDataChanged() {
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.refreshData();
        }
    }

    /**
     * Sends a MENU action event for this screen with the given label.
     */
    public final void trackMenuEvent(AnalyticsLabel label) {
        EventTracker event = new EventTracker(getApplication())
                .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.MENU);
        event.trackLabel(label);
        event.dispatch();
    }

    @Override
    public void onMapAction(MapAction action) {
        LogCategory category = LogCategory.UI;
        (new Object[1])[0] = action;
        AbstractMapController controller = mapController;
        if (controller == null) {
            return;
        }
        MapPresenterMarker surface = controller.mapController;
        int ordinal = action.ordinal();
        GeoPoint noPosition = null;
        NavigationController components = null;
        // The cases follow MapAction declaration order. Ordinal 8, and unlisted
        // ones, do nothing.
        switch (ordinal) {
            case 0:
                {
                    onSearchRequested();
                    break;
                }
            case 1:
                {
                    // Zooming in steps the zoom model closer and logs the new zoom value as
                    // formatted distance text.
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    float zoom = presenter.zoomController.stepCloser().zoomValue;
                    BacklightManagerBase.sendEvent(presenter.context);
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.ZOOM_IN)
                            .trackLabelText(FormatUtils.formatDistance((double) zoom, getResources())).dispatch();
                    break;
                }
            case 2:
                {
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    // A zoom-out step into auto mode turns following off and clears the look-at.
                    // Inside the presenter's lock window the zoom is also updated right away.
                    ZoomModel.ZoomStep result = presenter.zoomController.stepFarther();
                    if (result.autoMode) {
                        presenter.setFollowMode(false);
                        ((MapPresenter) presenter).renderBuffer.lookAt(null, 0.0F);
                    }
                    if (SystemClock.elapsedRealtime() < presenter.lockedUntilMillis) {
                        presenter.updateZoom();
                    }
                    float zoom = result.zoomValue;
                    BacklightManagerBase.sendEvent(presenter.context);
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.ZOOM_OUT)
                            .trackLabelText(FormatUtils.formatDistance((double) zoom, getResources())).dispatch();
                    break;
                }
            case 3:
                {
                    // Flips night vision when the service is bound; the analytics event is sent
                    // either way.
                    trackMenuEvent(AnalyticsLabel.DAY_NIGHT);
                    ContextService core = getContextService();
                    if (core != null) {
                        components = core.getNavigationController();
                    }
                    if (components != null) {
                        DayTimeManager dayNight = components.statistics;
                        dayNight.setDayTime2(!dayNight.isNightVisionEnabled(), true);
                    }
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    break;
                }
            case 4:
                trackMenuEvent(AnalyticsLabel.SHOW_HIDE_ICONS);
                ((MapPresenter) surface).renderBuffer.toggleOverlays();
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 5:
                trackMenuEvent(AnalyticsLabel.DISPLAYED_POI_CATEGORIES);
                launchActivity(POIFilterActivity.class);
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 6:
                trackMenuEvent(AnalyticsLabel.CALL);
                startActivity(new Intent("android.intent.action.DIAL"));
                break;
            case 7:
                trackMenuEvent(AnalyticsLabel.SOS);
                launchActivity(CallForHelpActivity.class);
                break;
            case 9:
                trackMenuEvent(AnalyticsLabel.ROUTE_DESC);
                launchActivityForResult(RouteDescriptionAndTurnsActivity.class, 2561);
                break;
            case 10:
                {
                    trackMenuEvent(AnalyticsLabel.VIEW_3D_2D);
                    // The analytics event is sent before this check, so a 3D toggle on a search
                    // screen is logged but has no effect. Otherwise the preference is flipped, the
                    // look-at follows it, and a message is shown.
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    if (presenter.searchMode) {
                        break;
                    }
                    boolean enable3d = !presenter.settings.getBoolean(PrefKey._3D_VIEW);
                    presenter.settings.putBoolean(PrefKey._3D_VIEW, enable3d);
                    ((MapPresenter) presenter).renderBuffer.setLookAtEnabled(enable3d);
                    String message = presenter.context.getString(enable3d ? StringRes.mode_3d_enabled : StringRes.mode_3d_disabled);
                    SelectionState panel = presenter.mapLayers;
                    panel.showMessage(message);
                    break;
                }
            case 11:
                {
                    trackMenuEvent(AnalyticsLabel.REROUTE);
                    RouteController manager = navigationManager;
                    // A reroute is requested only if the route helper allows a request right now.
                    if (manager.routeHelper.tryRequest()) {
                        manager.rerouteWithRestrictedDistance((Float) null);
                    }
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    break;
                }
            case 12:
                trackMenuEvent(AnalyticsLabel.BYPASS_TRAFFIC_JAM);
                // The backlight stays on, and the traffic-jam dialog opens only when dialogs may
                // be shown.
                BacklightManagerBase.sendPermanentOn(this, 2);
                if (canShowDialog()) {
                    new TrafficJamDialog().show(getSupportFragmentManager(), "traffic_jam_dialog");
                }
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 13:
                {
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.POSITION_TRACKING)
                            .trackLabel(AnalyticsLabel.TURN_OFF).dispatch();
                    AbstractMapController current = mapController;
                    // While navigating with a route, the view is re-centred on the last fix with
                    // centring and tracking requested. Outside navigation, tracking, following and
                    // the look-at are turned off. Both paths show the tracking-off message.
                    if (current.navigationActive) {
                        if (current.routeManager.getRoute() != null) {
                            LocationInfo fix = current.androidLocationManager.getLastLocation();
                            GeoPoint position = fix != null ? fix.location : noPosition;
                            current.centerPending = true;
                            current.trackingRequested = true;
                            current.centerOn(position);
                        }
                    } else {
                        current.trackingRequested = false;
                        current.setAutoFollow(false);
                        ((BaseMapPresenter) current.mapController).setFollowMode(false);
                        ((MapPresenter) current.mapController).renderBuffer.lookAt(null, 0.0F);
                    }
                    current.showMessage(StringRes.location_tracking_off);
                    current.notifyNavigationMode();
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    break;
                }
            case 14:
                new EventTracker(getApplication())
                        .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.POSITION_TRACKING)
                        .trackLabel(AnalyticsLabel.TURN_ON).dispatch();
                mapController.startTracking();
                break;
            case 15:
                {
                    // The location-slot menu needs a recorded fix whose accuracy is unknown or
                    // below 30. It toggles: an empty menu is filled with each place slot whose
                    // reportAs equals its own type id, paired with the recorded track, and an open
                    // menu is cleared. Without a usable fix a toast is shown.
                    LocationList history;
                    LocationInfo last;
                    if (getContextService() != null) {
                        history = ((GpsLocationManager) getContextService().getLocationSource()).getRecordedTrack();
                        last = history.getLast();
                    } else {
                        history = null;
                        last = null;
                    }
                    if (last != null) {
                        Float accuracy = last.getEffectiveAccuracy();
                        if (accuracy == null || accuracy < 30.0F) {
                            if (!mapMenu.hasData()) {
                                DisplayState menu = mapMenu;
                                ImmutableArrayCollection slots = getContextService().syncManager.remoteDataManager
                                        .getPlace();
                                menu.menuItems = null;
                                List<RouteDataPair> entries = new ArrayList<>();
                                for (AlertType slot : (ImmutableArrayCollection<AlertType>) slots) {
                                    int id = slot.typeId;
                                    Integer activeId = slot.reportAs;
                                    if (activeId != null && activeId.intValue() == id) {
                                        entries.add(new RouteDataPair(slot, history));
                                    }
                                }
                                menu.alerts = entries;
                                menu.refresh();
                                break;
                            }
                            mapMenu.clearData();
                            break;
                        }
                    }
                    showToast(com.welrira.WelriRa.R.string.gps_not_fixed);
                    break;
                }
            case 16:
                {
                    trackMenuEvent(AnalyticsLabel.SHOW_HIDE_TRAFFIC);
                    // The traffic layer flips and the new value is saved to preferences.
                    BasePreferences preferences = getAppPreferences();
                    boolean showTraffic = !preferences.getBoolean(PrefKey.SHOW_TRAFFIC);
                    ((MapPresenter) surface).renderBuffer.setShowTraffic(showTraffic);
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    preferences.putBoolean(PrefKey.SHOW_TRAFFIC, showTraffic);
                    break;
                }
            case 17:
                trackMenuEvent(AnalyticsLabel.SKIP_WAYPOINT);
                mapController.skipWaypoint();
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 18:
                trackMenuEvent(AnalyticsLabel.CALL_GDDKIA);
                startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:19111")));
                break;
            case 19:
                trackMenuEvent(AnalyticsLabel.SHOW_TRAFFIC_LEGEND);
                mapController.gpsModel.setVisible(true);
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 20:
                trackMenuEvent(AnalyticsLabel.SEND_ARRIVAL_SMS);
                // The SMS needs route entries. With a route overlay and contacts permission, the
                // contacts chooser opens unless one is already showing. Before Android M the SMS
                // is sent without a number. Otherwise contacts permission is requested, and its
                // result is handled in onRequestPermissionsResult or
                // onRuntimePermissionNegativeAction.
                if ((mapController.routeState.getCount() > 0 ? 1 : 0) != 0) {
                    if (overlayFragment instanceof RouteNavigationFragment
                            && ((ContextPermissionChecker) getPermissionHandler().rationaleChecker)
                            .isPermissionGranted("android.permission.READ_CONTACTS")) {
                        RouteNavigationFragment routeFragment = (RouteNavigationFragment) overlayFragment;
                        if (routeFragment.fragmentId < 0) {
                            routeFragment.showContactsChooser((Bundle) null);
                        }
                        break;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        sendSmsNotification(null);
                        break;
                    }
                    getPermissionHandler().checkPermissionByName("android.permission.READ_CONTACTS", false, true, true);
                    break;
                }
                showToast(com.welrira.WelriRa.R.string.out_of_route_message);
                break;
            case 21:
                showParkingPaymentDialog();
                break;
            case 22:
                trackMenuEvent(AnalyticsLabel.HUD);
                HUDActivity.start(this);
                break;
            case 23:
                showSaveParkingLocationDialog(GuidanceEvent.MAP_MENU);
                break;
            case 24:
                {
                    // Saves the last tracked position, encoded, in preferences; a missing service
                    // or missing position gets its own failure toast.
                    ContextService core = getContextService();
                    if (core == null) {
                        showToast(com.welrira.WelriRa.R.string.save_my_location_fail);
                        break;
                    }
                    LocationInfo last = ((GpsLocationManager) core.getLocationSource()).getTrack().getLast();
                    if (last != null && last.location != null) {
                        getAppPreferences().putString(PrefKey.MY_SAVED_LOCATION, last.location.encode());
                        showToast(com.welrira.WelriRa.R.string.save_my_location_success);
                        break;
                    }
                    showToast(com.welrira.WelriRa.R.string.save_my_location_lack_of_position);
                    break;
                }
            case 25:
                {
                    // Asks for a new token to start sharing; nothing happens without a handler.
                    EncodingTokenHandler<Void, SessionTokenRequest> task = this.shareLocationTask;
                    if (task != null) {
                        ((LocationShareHandler) task).requestEncodeToken(null, true);
                    }
                    break;
                }
            case 26:
                {
                    ContextService core = getContextService();
                    if (core != null) {
                        ((ShareLocationManager2) core.getShareLocationManager()).stopSharingLocation();
                    }
                    break;
                }
            case 27:
                toggleMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Drawables come from the service's factory while bound; unbound, only resource drawables can
     * be loaded and all other kinds return null.
     */
    @Override
    public Drawable loadDrawable(DrawableKey key) {
        ContextService core = getContextService();
        if (core != null) {
            return core.getDrawableFactory().createDrawable(key);
        }
        if (key.kind == DrawableKey.DrawableKind.RESOURCE_DRAWABLE) {
            return getResources().getDrawable(key.resourceId);
        }
        return null;
    }

    /**
     * Opens the provider's page, or the account services for a null provider, and then closes the
     * map.
     */
    @Override
    public void openProviderService(TitledProviders service) {
        if (service != null) {
            ProviderServiceActivity.start(this, service);
        } else {
            SettingsAccountServicesActivity.start(this, 1, AnalyticsScreen.MENU, AnalyticsAction.SHOP);
        }
        finish();
    }

    @Override
    public void onDialogClosed(boolean confirmed) {
        if (confirmed) {
            goBack();
        }
    }

    /**
     * Errors that need registration open it with the same request code as onServiceBound's check.
     */
    @Override
    public void onErrorCode(Integer code) {
        if (ErrorCodes.requiresRegistration(code)) {
            RegistrationCheckActivity.startForResult(this, 2563);
        }
    }

    /**
     * Dispatches actions from a map point's menu. Ordinal 1 plans a route, 2 adds a POI and 3
     * edits the point as a favorite, each on the controller's centre place and only while bound.
     * Ordinal 0 opens the tapped item, and every path returns true.
     */
    @Override
    public boolean onAction(PoiActionListener.Action action, MapLocationModel item) {
        Waypoint place = item.getRoute();
        ActivePoint marker = item.source;
        ContextService core = getContextService();
        int ordinal = action.ordinal();
        // Ordinal 0 handles the tapped item. Ordinals 1 to 3 act on the menu's point
        // (getCenterPlace) and need a bound service.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3 && core != null) {
                        PointEditDialog.newInstance(core.syncManager.userLocations
                                .findOrCreateWaypoint(mapController.getCenterPlace())).show(getSupportFragmentManager(), "handleFavorite");
                    }
                } else if (core != null) {
                    addPoi(core.syncManager.userLocations.findOrCreateWaypoint(mapController.getCenterPlace()));
                }
            } else if (core != null) {
                planRoute(core.syncManager.userLocations.findOrCreateWaypoint(mapController.getCenterPlace()), true);
            }
        } else {
            // The tapped waypoint is matched to a saved favorite when possible, otherwise wrapped
            // as an unnamed point.
            FavoriteLocation point = ((NavigationController) mapController.settingsProvider).dataStore.userLocations.findWaypoint(place);
            if (point == null) {
                point = new FavoriteLocation(null, place);
            }
            // In selection mode the point goes straight back to the caller with the selection id.
            int selectionId = viewState.viewParams.viewMode;
            if (selectionId != -1) {
                setResult(RESULT_OK, new Intent().putExtra("result.select_point", new FavoriteLocationResult(selectionId, point)));
                finish();
            } else {
                // Public-transport stops and unlabeled points open as a one-item result list;
                // labeled points start a text search by name.
                ListItemFactory factory = new ListItemFactory(this);
                if (!(place.location instanceof PublicTransportStop)
                        && !FormatUtils.isBlankText((CharSequence) point.label)) {
                    // A marker tapped on a type-three route opens the route's stops as a result
                    // list, with the destination appended. The index is that of the first stop
                    // near the marker, or -1 when none is near.
                    AlternativeRoute activeRoute = navigationManager.getRoute();
                    if (marker != null && activeRoute != null && activeRoute.isRouteTypeThree()) {
                        List<PointListItem> items = factory.createItems(activeRoute.getStops());
                        GeoPoint markerPosition = GeoPoint.fromCoordinate(((DrawableEntry) marker).item.getLocation());
                        int index = 0;
                        while (true) {
                            if (index >= items.size()) {
                                index = -1;
                                break;
                            }
                            if (markerPosition.isNear(GeoPoint.fromCoordinate(items.get(index).point.location.getLocationInfo()))) {
                                break;
                            }
                            index++;
                        }
                        List<Waypoint> elements = activeRoute.waypoints;
                        Waypoint destination = elements.get(elements.size() - 1);
                        items.add(factory.createItemWithKeys(getContextService().syncManager.userLocations
                                .findOrCreateWaypoint(destination), "",
                                DrawableKey.ofResource(com.welrira.WelriRa.R.drawable.waypoint), null, 0, false, null,
                                null, null));
                        openSearchScreen(new QueryParams("", null, point, null), new MapSearchResults(items), null, index,
                                "BASE");
                        return true;
                    }
                    String name = place.getName();
                    openSearch(new QueryParams(name, null, point, null));
                } else {
                    openSearchResults(new QueryParams("", null, point, null),
                            new MapSearchResults(factory.createItems(Collections.singleton(point))));
                }
            }
        }
        return true;
    }

    /**
     * Button ordinals 0 and 2 are always visible, 1 only on route and alternatives screens, and
     * all others never.
     */
    @Override
    public boolean isButtonVisible(MapButtons.ButtonType type) {
        int ordinal = type.ordinal();
        boolean visible = true;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return false;
                }
            } else if (!screenType.isRoute() && !screenType.isAlternatives()) {
                visible = false;
            }
        }
        return visible;
    }

    /**
     * Each reroute also keeps the backlight permanently on.
     */
    @Override
    public void reroute(Float value) {
        navigationManager.rerouteWithRestrictedDistance(value);
        BacklightManagerBase.sendPermanentOn(this, 2);
    }

    // The route dialogs (traffic jam, waypoint choice, alternatives list, purchase prompts) report
    // to the screen through RouteDialogListener; each choice goes to this screen's handler.
    @Override
    public void onDistanceChosen(Float distance) {
        reroute(distance);
    }

    @Override
    public void onNextWaypointChosen(FavoriteLocation right) {
        onWaypointSkipped(right);
    }

    @Override
    public void onActiveWaypointChosen(FavoriteLocation left) {
        onRerouteRequested(left);
    }

    @Override
    public boolean selectAlternativeRoute(HashWrapper selectedHash, RouteAlternativesInfo routes) {
        return onAlternatives(selectedHash, routes);
    }

    @Override
    public boolean shouldDismissDialogs() {
        return true;
    }

    @Override
    public Drawable getDrawable2(DrawableKey key) {
        return loadDrawable(key);
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void setItem(TitledProviders item) {
        openProviderService(item);
    }

    @Override
    public void setIndexChecked(Integer index, boolean checked) {
        // A declined prompt closes the screen when the dialog asks for it.
        if (checked) {
            onCloseRequested();
        }
    }

    /**
     * The dialog's selected index is handled as an error code.
     */
    @Override
    public void setSelectedIndex(Integer index) {
        onErrorCode(index);
    }

    /**
     * Skips the waypoint and marks the reroute state as neither active nor rerouting.
     */
    @Override
    public void onWaypointSkipped(FavoriteLocation point) {
        mapController.skipWaypoint();
        RerouteState state = mapController.rerouteState;
        state.active = false;
        state.rerouting = false;
    }

    /**
     * Same sequence as selectAlternativeInCouchMode, but the alternative is shown as a single
     * route.
     */
    @Override
    public boolean onAlternatives(HashWrapper alternative, RouteAlternativesInfo info) {
        if (mapController != null) {
            RouteController manager = navigationManager;
            if (manager != null) {
                manager.routeState.setCurrentRoute((RouteAlternatives) null);
                changeScreen(MapScreenType.ROUTE, true);
                findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(View.VISIBLE);
                // The map follows the position once the chosen route is ready.
                manager.setRouteListener(routeReadyCallback);
                mapController.showAlternative(alternative, info, RouteFlag.ALTERNATIVE_SINGLE_ROUTE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAlternativeSelected(RouteAlternativesInfo info, HashWrapper alternative) {
        // The overlay keeps the choice for its navigate button; handing the alternatives to the
        // map controller again would bring them back to the overlay as new ones, on the first
        // route. No route layer here draws the chosen one highlighted.
    }

    /**
     * The overlay must be an AlternativesFragment at this point; the cast assumes it.
     */
    @Override
    public void showAlternative(HashWrapper alternative) {
        ((AlternativesFragment) overlayFragment).alternativesOverlay.selectRoute(alternative);
    }

    /**
     * Starting a route from a request clears the action override and the offered alternatives, and
     * goes back to the map screen without setup before starting. Nothing happens while unbound.
     */
    @Override
    public void onRouteRequested(RouteRequest route) {
        RouteController manager = navigationManager;
        if (manager == null) {
            return;
        }
        viewState.title = null;
        manager.routeState.setCurrentRoute((RouteAlternatives) null);
        replaceScreen(MapScreenType.MAP, false, "BASE", false);
        navigationManager.startRoute(route, getDestinationLabel(route), this, false);
    }

    /**
     * A larger new zoom value is logged as a pinch zoom-out, and the new value is sent as
     * formatted distance text.
     */
    @Override
    public void onValuesChanged(float oldZoom, float newZoom) {
        new EventTracker(getApplication())
                .trackScreen(getAnalyticsScreen())
                .trackAction(newZoom > oldZoom ? AnalyticsAction.PINCH_ZOOM_OUT : AnalyticsAction.PINCH_ZOOM_IN)
                .trackLabelText(FormatUtils.formatDistance((double) newZoom, getResources())).dispatch();
    }

    /**
     * Route events other than current-route and new-route status close an open destination dialog,
     * provided dialogs may be handled now.
     */
    @Override
    public void onRouteChanged(RouteFlag event) {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("destination.dialog");
        if (event != RouteFlag.STATUS_CURRENT_ROUTE && event != RouteFlag.STATUS_NEW_ROUTE && dialog != null
                && canShowDialog()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * On search screens, the tapped marker's waypoint is matched to the first equal result and
     * that index is selected, or -1 when there is no match or no marker. Other screens ignore
     * taps.
     */
    @Override
    public void onItemTapped(ActivePoint marker) {
        if (screenType.isSearch()) {
            MapSearchFragment fragment = (MapSearchFragment) overlayFragment;
            Waypoint place = marker != null ? ((DrawableEntry) marker).item.getStyle() : null;
            int index = -1;
            int position = -1;
            for (PointListItem item : fragment.results.items) {
                position++;
                if (item.point.location.equals(place)) {
                    index = position;
                    break;
                }
            }
            fragment.selectPoint(index);
            return;
        }
    }

    /**
     * The source's name goes into the dialog arguments; handle later receives the choice with its
     * GuidanceEvent.
     */
    @Override
    public void showSaveParkingLocationDialog(GuidanceEvent source) {
        if (!isFinishing()) {
            SaveParkingLocationDialog dialog = new SaveParkingLocationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("extra.save_parking_location_type", source.name());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "save_parking_location_dialog");
        }
    }

    @Override
    public void onDaytimeChanged(boolean day) {
        LogCategory category = LogCategory.UI;
        (new Object[1])[0] = day;
        OverlayViewRegistry applier = nightModeApplier;
        if (applier != null) {
            applier.applyNightMode(day);
        }
    }

    /**
     * The overlay container is hidden, any back-stack entry with the same name is popped
     * inclusively, and a new fragment of the type's class is added under that name. The pop is
     * queued before the add, and executePendingTransactions runs both now, so overlayFragment is
     * attached when setUpScreen runs next.
     */
    public final void showOverlay(MapScreenType type, String backStackName) {
        viewState.entryPoint = type.name();
        this.backStackName = backStackName;
        // The container stays invisible until setUpScreen makes it visible again, so the new
        // fragment is not seen before the screen is set up.
        findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(View.INVISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Created with null arguments; only a search fragment then receives searchArguments.
        overlayFragment = (BaseFragment) Fragment.instantiate(this, type.fragmentClass.getName(), null);
        Fragment fragment = overlayFragment;
        if (fragment instanceof MapSearchFragment) {
            fragment.setArguments(searchArguments);
        }
        transaction.add(com.welrira.WelriRa.R.id.map_overlay_container, overlayFragment, "map_overlay_fragment");
        transaction.addToBackStack(backStackName);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Remembers the point so onSettingsConfirmed plans to it instead of the map centre.
     */
    @Override
    public void onPlanRoute(FavoriteLocation point, boolean showSettings) {
        viewState.location = point;
        planRoute(point, showSettings);
    }

    @Override
    public void reportPoi(FavoriteLocation point, PointsDetailsManager.PointsInfo info) {
        PoiReportForm.startEditPoiForm(this, point, info, com.welrira.WelriRa.R.string.report_poi_mistaken);
    }

    /**
     * Adds a point to the current route. An explicit index is offset by the user-location index (1
     * when null) minus the active route's current index minus 1. Example: index 1, a null user
     * index and current index 2 give position 1; with no active route they give 2. A null index
     * inserts before the destination. Without a current route, a one-point route is planned.
     */
    @Override
    public void insertWaypoint(Integer index, FavoriteLocation point) {
        ContextService service = getContextService();
        service.onConfigure(point);
        RouteController manager = service.getRouteController();
        RouteRequest route = manager.getCurrentRoute();
        int defaultIndex = 1;
        RouteRequest newRoute;
        String action;
        if (route != null) {
            ImmutableArrayCollection waypoints = route.routePoints;
            List list = new ArrayList<>(waypoints.items.length + 1);
            list.addAll(waypoints);
            Waypoint place = point.location;
            if (index != null) {
                Integer currentIndex = route.userLocationIndex;
                list.add(index.intValue() + (currentIndex != null ? currentIndex.intValue() : defaultIndex)
                        - (manager.getRoute() != null ? manager.getRoute().currentIndex - 1 : 0), place);
            } else {
                list.add(list.size() - 1, place);
            }
            RouteBuilder builder = new RouteBuilder(route);
            builder.route = new WaypointList(list);
            newRoute = builder.build();
            // An indexed insert replaces the declared route and downloads it at once; an unindexed
            // one opens the trip planner to edit.
            if (index != null) {
                manager.setDeclaredRoute(new RouteBuilder(newRoute, false).build());
                startRouteDownload();
                return;
            }
            action = "action.edit.route";
        } else {
            newRoute = TripPlanner.createRouteModel(new WaypointList(new Waypoint[]{point.location}),
                    service.syncManager.remoteDataManager.getItem(),
                    new MultiRouteSettings(this)).build();
            action = "action.plan.route";
        }
        TripPlannerActivity.start(this, newRoute, action, null);
    }

    @Override
    public void setResultList(List<String> results) {
        voiceRecognition.onMoreVoiceMatchesRequested(results);
    }

    @Override
    public void onAlternativesReady(RouteAlternatives request) {
        // The route job hands its result over on its worker thread; the screen changes on the
        // main thread.
        runOnUiThread(() -> showAlternatives(request));
    }

    public void showAlternatives(RouteAlternatives request) {
        // Once an alternative is confirmed, a new download of that route (a reroute, a detour, a
        // skipped waypoint) asks for one route only, and it becomes the route at once.
        if (navigationManager != null && navigationManager.hasAlternativeConfirmed() && !request.info.summaries.isEmpty()) {
            onAlternatives(request.info.summaries.get(0).key, request.info);
            return;
        }
        // With another screen in front (the HUD) this one is not bound and changes no screen: a new
        // download of the confirmed route becomes the route all the same.
        if (navigationManager == null) {
            if (mapController != null && mapController.mapManager.hasAlternativeConfirmed() && !request.info.summaries.isEmpty()) {
                mapController.mapManager.routeState.setCurrentRoute((RouteAlternatives) null);
                mapController.showAlternative(request.info.summaries.get(0).key, request.info, RouteFlag.ALTERNATIVE_SINGLE_ROUTE);
            }
            return;
        }
        // A bound screen without a confirmed alternative shows the alternatives screen before the
        // controller receives them.
        changeScreen(MapScreenType.ALTERNATIVES, true);
        // The map's controller takes the alternatives as its route request listener does.
        new app.ui2.NavigationEventListener(mapController).onResult(null, request);
    }

    /**
     * The route is planned to the selected location, or to the map centre when none is selected,
     * and then downloaded. Nothing happens while unbound.
     */
    @Override
    public void onSettingsConfirmed(MultiRouteSettings settings) {
        ContextService core = getContextService();
        if (core == null) {
            return;
        }
        FavoriteLocation selectedLocation = viewState.location;
        RouteSettingsPreviewActivity.applyRouteSettings(core, selectedLocation == null
                ? core.syncManager.userLocations.findOrCreateWaypoint(mapController.getCenterPlace())
                : selectedLocation, settings);
        startRouteDownload();
    }

    /**
     * The click opens the car parks as search results anchored at their place, with no selection,
     * on the "PARKING" back-stack entry. When the controller is not bound yet, the search is kept
     * for onServiceBound.
     */
    public View.OnClickListener createCarParksClickListener(NearbyCarParks parks) {
        return view -> {
            FavoriteLocation location = parks.place;
            if (mapController != null) {
                pendingSearchRequest = null;
                openSearchScreen(new QueryParams("", null, location, null), new MapSearchResults(parks.getItems()),
                        location, -1, "PARKING");
            } else {
                pendingSearchRequest = new PendingMapSearchRequest(new QueryParams("", null, location, null),
                        new MapSearchResults(parks.getItems()), location, -1, "PARKING");
            }
        };
    }

    /**
     * Like the click listener, but with the tapped index selected and no reference in the query.
     */
    @Override
    public void onCarParkSelected(NearbyCarParks parks, int index) {
        if (mapController != null) {
            pendingSearchRequest = null;
            openSearchScreen(new QueryParams("", null, null, null), new MapSearchResults(parks.getItems()),
                    parks.place, index, "PARKING");
        } else {
            pendingSearchRequest = new PendingMapSearchRequest(new QueryParams("", null, null, null),
                    new MapSearchResults(parks.getItems()), parks.place, index, "PARKING");
        }
    }

    /**
     * Keeps the overlay's state across the rebuild: it is saved to a bundle, the same type is
     * shown again on the same back-stack name, and the state is restored into the new fragment.
     * When the map's layout settles for the new configuration, the aspect ratio is updated and the
     * screen refreshed if still bound.
     */
    public final void recreateOverlay(ContextService service, Configuration configuration) {
        Bundle state = new Bundle();
        overlayFragment.onSaveInstanceState(state);
        showOverlay(screenType, backStackName);
        overlayFragment.onViewStateRestored(state);
        MapContainer container = (MapContainer) findViewById(com.welrira.WelriRa.R.id.map);
        container.getViewTreeObserver()
                .addOnGlobalLayoutListener(new MapViewTreeObserver(container, configuration, (width, height) -> {
            updateMapAspectRatio(width, height);
            if (navigationManager != null) {
                refreshScreen(false, service);
            }
        }));
    }

    /**
     * Height over width, or 1 when the width is 0; 1080 wide by 1920 high gives about 1.78. The
     * ratio goes to the presenter and the route overview cache, which restarts its timer when it
     * holds a route compound.
     */
    public final void updateMapAspectRatio(int width, int height) {
        float ratio = width > 0 ? (float) height / width : 1.0F;
        MapPresenter presenter = (MapPresenter) mapController.mapController;
        presenter.aspectRatio = ratio;
        ZoomModel zoomController = presenter.zoomController;
        float aspectRatio = presenter.aspectRatio;
        RouteOverviewTileCache controllerImpl = (RouteOverviewTileCache) mapController.routeOverviewTileCache;
        controllerImpl.aspectRatio.set(aspectRatio);
        if (controllerImpl.routeCompound.get() != null) {
            controllerImpl.startTimer();
        }
    }

    @Override
    public boolean isMapScreen() {
        return true;
    }

    @Override
    public int getBackgroundColor() {
        return com.welrira.WelriRa.R.color.navi_background;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {}

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onPositionChanged(app.core.service.PositionCalculator calculator) {
        // A new position moves the markers drawn relative to it.
        onDisplayUpdate();
    }

    @Override
    public void onPointConfirmed() {
        // Every touch on the map's panels closes the open popups.
        closePopups();
        // On the point picker the confirmed point, the map centre, goes back to the screen that
        // asked: as its list item in selection mode, else as the point itself.
        ContextService core = getContextService();
        if (screenType == MapScreenType.CHOOSE_POINT && core != null && mapController != null) {
            FavoriteLocation point = core.syncManager.userLocations.findOrCreateWaypoint(mapController.getCenterPlace());
            if (viewState.viewParams.viewMode != -1) {
                returnFavoriteLocation(point);
            } else {
                returnSelectedPoint(point);
            }
        }
    }

    @Override
    public void onSearchResult(RouteAlternatives data) {
        onAlternativesReady(data);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void notifyRouteUpdate(AlternativeRoute plan, RouteFlag mark) {
        onRouteChanged(mark);
    }

    /**
     * Highlights the location and shows its place; a null location clears the highlight without
     * moving the map.
     */
    @Override
    public void selectReference(FavoriteLocation location) {
        AbstractMapController controller = mapController;
        if (controller != null) {
            ((MapPresenter) controller.mapController).renderBuffer.setHighlight(location);
            if (location != null) {
                controller.showPlace(location.location);
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        // The tracking button of the search and point screens turns position tracking on.
        onMapAction(MapAction.CONTINUE_NAVIGATION);
    }

    @Override
    public void setKeyboardShown(boolean visible) {
        setPanelVisible(visible);
    }

    @Override
    public boolean hasGridEdge() {
        return true;
    }

    @Override
    public int getEditorBackground() {
        return com.welrira.WelriRa.R.drawable.map_panel_bg;
    }

    @Override
    public void setPanelVisible(boolean visible) {
        // The map buttons give way to the keyboard and to the search panel.
        AbstractMapController controller = mapController;
        if (controller != null) {
            controller.routeOptions.visible = !visible;
            controller.routeOptions.notifyObservers();
        }
    }

    /**
     * Opens the same point edit dialog, under the same tag, that onAction uses for favorites.
     */
    @Override
    public void setFavorite(FavoriteLocation location, boolean add) {
        PointEditDialog.newInstance(location).show(getSupportFragmentManager(), "handleFavorite");
    }

    @Override
    public void addWaypoint(FavoriteLocation location) {
        // Only the selection screen offers this: the point goes back to the screen that asked, for
        // the waypoint slot it asked for.
        returnFavoriteLocation(location);
    }

    /**
     * True only when a current route exists and its points contain this location's waypoint.
     */
    @Override
    public boolean isRoutePoint(FavoriteLocation location) {
        RouteController manager = navigationManager;
        RouteRequest route = manager != null ? manager.getCurrentRoute() : null;
        return route != null && route.routePoints.contains(location.location);
    }

    /**
     * Goes through onPlanRoute, so the location is remembered and the settings dialog may appear.
     */
    @Override
    public void navigateTo(FavoriteLocation location) {
        onPlanRoute(location, true);
    }

    @Override
    public void showPointInfo(FavoriteLocation location, PointsDetailsManager.PointsInfo pointsInfo) {
        reportPoi(location, pointsInfo);
    }

    @Override
    public void reportPoint(FavoriteLocation location) {
        onTargetDirection(location);
    }

    /** Alternates the GPS hint while waiting for a position to start navigation. */
    public final class GpsHintRunnable implements Runnable {
        /**
         * Flips on each failed start to alternate the two hint messages.
         */
        public boolean fixing;
        /**
         * Blocks retries. It is set after a successful start and on route-screen pauses, and
         * cleared on route-screen resumes.
         */
        public boolean stopped;
        /**
         * Bound to the main looper, so retries run on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void run() {
            // An attempt runs only while stopped is false. It is set after a success and in
            // onPause on route screens; onResume sets it back to false.
            if (!stopped && MapViewActivity.startNavigationFor(MapViewActivity.this)) {
                MapViewActivity.this.viewState.browseMode = true;
                stopped = true;
            }
        }
    }

    /**
     * Pending SMS step for the route screen; setUpScreen switches on the ordinal, so the
     * declaration order matters.
     */
    public enum SmsAction {
        SEND_SMS,
        CHOOSE_CONTACT,
        NONE;

        /**
         * A granted contacts permission leads to choosing a contact; otherwise the SMS is sent
         * without one.
         */
        public static MapViewActivity.SmsAction fromPermissionGranted(Boolean granted) {
            return granted.booleanValue() ? CHOOSE_CONTACT : SEND_SMS;
        }
    }
}
