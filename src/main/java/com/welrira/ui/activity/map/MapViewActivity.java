package com.welrira.ui.activity.map;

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

import app.nav.Features;
import app.injection.ServerVariant;
import app.backlight.BacklightManagerBase;
import app.nav.backlight.BacklightHost;
import app.nav.backlight.DimController;
import app.nav.backlight.DimControllerImpl;
import app.nav.data.geo.DataChunk;
import app.nav.data.geo.ParcelablePoint;
import app.planner.ui.TripPlanner;
import app.nav.geo.AreaPosition;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.nav.geo.PlaceGeometry;
import app.nav.geo.bounds.GeoBounds;
import app.nav.lifecycle.ResumeTracker;
import app.nav.lifecycle.observer.ResumeObserver;
import com.welrira.scribe.model.LogCategory;
import app.nav.model.data.messages.ServerMessage;
import app.nav.model.data.points.LocationFix;
import app.nav.model.data.points.LocationHistory;
import app.nav.model.data.points.LocationSlot;
import app.nav.model.data.points.ParkingState;
import app.model2.Waypoint;
import app.model2.FavoriteLocation;
import app.nav.model.data.points.ProviderService;
import app.model2.PublicTransportStop;
import app.model2.RouteRequest;
import app.nav.model.data.points.RouteAlternative;
import app.nav.model.data.points.TripInfo;
import app.model2.WaypointList;
import app.nav.overlay.MapMarkerImpl;
import app.nav.permissions.DefaultPermissionPolicy;
import app.permission.PermissionPolicy;
import app.permission.check.PermissionChecker;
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
import app.nav.services.camera.CameraStateImpl;
import app.nav.services.core.CoreComponents;
import app.nav.services.core.DayNightManager;
import app.nav.services.errors.ErrorCodes;
import app.nav.services.location.LocationProviderImpl;
import app.nav.services.navigation.AlternativesListener;
import app.map.tiles.request.MainThreadExecutor;
import app.nav.services.navigation.MapScreenType;
import app.guidance.alerts.NavigationListener;
import app.nav.services.navigation.NavigationManager;
import app.nav.services.navigation.RouteState;
import app.nav.services.navigation.ZoomControllerImpl;
import app.nav.services.navigation.zoom.ZoomController;
import app.nav.services.route.ActiveRoute;
import app.nav.services.route.AlternativesRequest;
import app.manager.RouteBuilder;
import app.nav.services.route.geometry.RouteGeometry;
import app.nav.services.route.routing.RouteMatcher;
import app.nav.services.sharing.BackgroundTask;
import app.nav.services.sharing.LocationSharing;
import app.nav.services.sharing.LocationSharingImpl;
import app.nav.services.sharing.ShareLocationTask;
import app.nav.services.sms.SmsIntents;
import app.nav.session.tracking.NavigationSessionTrackerImpl;
import app.nav.session.tracking.api.NavigationSessionTracker;
import app.nav.sharing.ShareLocationResult;
import app.nav.ui.actions.MapItemActionListener;
import app.nav.ui.activity.DrawableHost;
import app.nav.ui.activity.NightModeApplier;
import app.nav.ui.activity.base.CarParksListener;
import app.nav.ui.activity.base.NaviBaseActivity;
import app.nav.ui.activity.base.PermissionResultListener;
import app.nav.ui.activity.base.PermissionsComponent;
import app.nav.ui.activity.base.RouteInfoListener;
import app.nav.ui.activity.base.VoiceRecognitionSupport;
import app.dialogs.ParkingPaymentDialog;
import app.dialogs.SaveParkingLocationDialog;
import app.nav.ui.activity.favorites.dialog.FavoriteDialog;
import app.nav.ui.activity.map.MapFragmentHost;
import app.nav.ui.activity.map.MapLayoutListener;
import app.nav.ui.activity.map.MapScreenHost;
import app.nav.ui.activity.map.MapSizeListener;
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
import app.nav.ui.activity.map.route.DestinationDialog;
import app.nav.ui.activity.map.route.RouteMessageHost;
import app.nav.ui.activity.map.route.RouteMessageView;
import navi.ui.route.dialog.TrafficJamDialog;
import app.nav.ui.activity.poi.PoiForms;
import app.dialog.RouteSettingsDialog;
import app.map.action.MapAction;
import app.nav.ui.lists.PointListItemFactory;
import app.nav.ui.map.ActivityResultRouter;
import app.nav.ui.map.HintManager;
import app.nav.ui.map.MapController;
import app.nav.ui.map.MapMenus;
import app.nav.ui.markers.MapMarker;
import app.nav.ui.menu.EtaTable;
import app.nav.ui.menu.LocationMenuEntry;
import app.nav.ui.menu.MapButtons;
import app.nav.ui.menu.MapItem;
import app.nav.ui.menu.MapMenu;
import app.map.panel.MapMenuItem;
import app.nav.ui.menu.MessagePanel;
import app.map.zoom.ZoomModel;
import app.map.menu.MapMenuButton;
import app.nav.ui.places.ParkingLocationSource;
import app.nav.ui.places.RerouteState;
import app.nav.ui.places.listeners.ParkingLocationListener;
import app.map.render.BaseMapPresenter;
import app.nav.ui.render.LifecycleComponent;
import app.map.render.MapPresenter;
import app.nav.ui.render.MapRenderHost;
import app.map.render.MapPresenterMarker;
import app.nav.ui.render.lifecycle.MapLifecycle;
import app.nav.util.ActivityUtils;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;
import app.util.RouteFlag;
import app.core.brand.ZoomLevels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import l.c.i.a.z;

public class MapViewActivity extends NaviBaseActivity implements MapItemActionListener, MapScreenHost, RouteInfoListener,
        ParkingPaymentDialog.Listener, RouteMessageHost, MapFragmentHost, SearchScreenHost, MapRenderHost, BacklightHost,
        MapSearchFragment.Host, PointSelectFragment.Listener, PointDetailsFragment.Listener, RouteSettingsDialog.Listener,
        NavigationManager.RouteListener, DrawableHost, ContactsChooserFragment.Listener, AlternativesListener,
        NavigationListener, ParkingLocationListener, MapController.Listener, FavoriteDialog.Listener,
        PermissionResultListener, CarParksListener {
    public NavigationSessionTracker sessionTracker;
    public MapLifecycle mapLifecycle;
    public ResumeObserver resumeObserver;
    public MapViewActivity.SmsAction smsAction;
    public BaseFragment overlayFragment;
    public boolean keyDownReceived;
    public MapViewState viewState;
    public MapController mapController;
    public boolean leaving;
    public WarningConfirmationPanel warningPanel;
    public NightModeApplier nightModeApplier;
    public NavigationManager navigationManager;
    public MapScreenType screenType;
    public Bundle searchArguments;
    public boolean firstStart;
    public boolean shouldShowRoute;
    public PendingMapSearchRequest pendingSearchRequest;
    public BackgroundTask<Void, ShareLocationResult> shareLocationTask;
    public boolean mapViewInvalidated;
    public VoiceRecognitionSupport voiceRecognition;
    public String backStackName;
    public MapMenu mapMenu = MapMenus.placeholder();
    public final MapViewActivity.GpsHintRunnable gpsHintRunnable = new MapViewActivity.GpsHintRunnable();
    public final Queue<PendingRefresh> pendingRefreshes = new LinkedList<>();
    public Integer serviceHash = null;
    public final MainThreadExecutor mainThread = new MainThreadExecutor();
    public NavigationManager.ReadyCallback routeReadyCallback = route -> {
        MainThreadExecutor mainThread = this.mainThread;
        // The work is posted to the main thread handler. The null checks run inside the post
        // because onPause may have cleared navigationManager by the time it runs.
        Runnable runnable = () -> {
            NavigationManager manager = navigationManager;
            if (manager != null && mapController != null) {
                manager.pendingRoute.set(null);
                MapController controller = mapController;
                controller.setAutoFollow(false);
                controller.startTracking();
            }
        };
        mainThread.handler.post(runnable);
    };
    public Configuration pendingConfiguration = null;

    public static Intent newSelectionIntent(Context context, String action, int selectionId) {
        // A selection id other than -1 puts the screen in selection mode, where a tapped point is
        // returned as the result.
        MapViewParams params = new MapViewParams(0.0F, null, selectionId);
        return newIntent(context, action).putExtra("extra.params", params);
    }

    public static Intent newMapIntent(Context context, String action) {
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. Selection id -1 means no selection, as
        // getSearchSource checks.
        return newIntent(context, action).addFlags(67108864).putExtra("extra.params", new MapViewParams(0.0F, null, -1));
    }

    public static FavoriteLocationResult getSelectedPoint(Intent intent) {
        return (FavoriteLocationResult) intent.getParcelableExtra("result.select_point");
    }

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
    public void showParkingPaymentDialog() {
        ContextService service = getContextService();
        if (service != null && !isFinishing()) {
            ParkingPaymentData data = z.a(service);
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
        viewState.location = null;
    }

    @Override
    public byte getVisibleButtonsMask() {
        // 127 sets the low seven bits and 63 the low six, so route screens get one more button bit
        // than other screens.
        return screenType.isRoute() ? (byte) 127 : (byte) 63;
    }

    public final String getDestinationLabel(RouteRequest route) {
        Integer currentIndex = route.userLocationIndex;
        ImmutableArrayCollection waypoints = route.routePoints;
        // The label uses the current waypoint, or index 1 when none is set, capped at the last
        // waypoint. With 3 waypoints, null gives 1 and 5 gives 2. An empty waypoint array gives -1
        // and throws.
        int index = Math.min(currentIndex == null ? 1 : currentIndex.intValue(), waypoints.items.length - 1);
        Waypoint destination = (Waypoint) waypoints.items[index];
        return getString(com.welrira.WelriRa.R.string.destination) + "\n"
                + getContextService().getComponents().repositories.pointConverter.toPointData(destination).getDisplayLabel();
    }

    @Override
    public void onLeave() {
        finish();
    }

    @Override
    public void returnSelectedPoint(FavoriteLocation point) {
        setResult(-1, new Intent().putExtra("result.select_point", DataChunkParcelable.wrap(point)));
        finish();
    }

    @Override
    public void onMapViewInvalidated() {
        mapViewInvalidated = true;
    }

    @Override
    public boolean canShowPoint(FavoriteLocation point) {
        MapController controller = mapController;
        return controller != null && controller.showPoint(point);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Views in the overlay fragment are searched first, so an id used there shadows the same
        // id in the activity layout.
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
        if (changed) {
            refreshSession();
        }
    }

    @Override
    public void onSessionExpired() {
        refreshSession();
    }

    @Override
    public void onShowPoint(FavoriteLocation point) {
        MapController controller = mapController;
        if (controller != null) {
            controller.showPoint(point);
        }
    }

    @Override
    public void onPointUpdated(FavoriteLocation point) {
        ((MapPresenter) mapController.surface).invalidate();
    }

    @Override
    public void onNavigationActive() {
        if (screenType.isRoute()) {
            BacklightManagerBase.sendPermanentOn(this, 2);
        }
    }

    @Override
    public void onPointSelected(FavoriteLocation point) {
        overlayFragment.onPointSelected(point);
    }

    public final void sendSmsNotification(String number) {
        // The pending SMS action is reset first, so it is not repeated even when the overlay is
        // not a route fragment.
        smsAction = MapViewActivity.SmsAction.NONE;
        BaseFragment fragment = overlayFragment;
        if (!(fragment instanceof RouteNavigationFragment)) {
            return;
        }
        ((RouteNavigationFragment) fragment).removeContactsChooser();
        StringBuilder builder = new StringBuilder()
                .append(getString(com.welrira.WelriRa.R.string.sms_notification_message)).append(' ');
        MapController controller = mapController;
        long arrivalTime;
        // The arrival time is the last ETA entry. With no entries, 0 is formatted.
        if (controller.etaTable.count() > 0) {
            EtaTable etaTable = controller.etaTable;
            arrivalTime = etaTable.timeAt(etaTable.count() - 1);
        } else {
            arrivalTime = 0L;
        }
        Intent intent = SmsIntents.compose(
                builder.append(FormatUtils.formatTime(arrivalTime, DateFormat.is24HourFormat(this))).toString(), number);
        // The intent starts only when some activity resolves it, which avoids
        // ActivityNotFoundException.
        if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        }
    }

    public final void trackMenuClosed() {
        MapMenu menu = mapMenu;
        // Only the regular menu logs its closing. The location-slot menu sets locationEntries
        // instead.
        if (menu != null && menu.locationEntries == null) {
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

    public final void startRouteDownload() {
        mapController.routeLoader.reset();
        MapViewState state = viewState;
        state.location = null;
        // Clearing the flag makes setUpScreen download again. The switch is forced even when
        // already on the route screen.
        state.browseMode = false;
        state.title = "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE";
        switchScreen(MapScreenType.ROUTE);
    }

    @Override
    public void onDisplayUpdate() {
        MapController controller = mapController;
        if (controller != null) {
            controller.refreshDisplay();
        }
    }

    public final String getEffectiveAction() {
        MapViewState state = viewState;
        String actionOverride;
        if (state != null) {
            actionOverride = state.title;
        } else {
            actionOverride = null;
        }
        // The override wins over the intent's action. A null viewState is tolerated because this
        // can run before onCreate builds it.
        return actionOverride == null ? getIntent().getAction() : actionOverride;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Attaching a fragment on a route screen wakes the backlight.
        if (screenType.isRoute()) {
            BacklightManagerBase.sendPermanentOn(this, 2);
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        smsAction = MapViewActivity.SmsAction.NONE;
        goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ContextService service = getContextService();
        if (service != null) {
            if (!(overlayFragment instanceof MapSearchFragment)) {
                // Tracking is copied from the presenter except on search screens. The
                // configuration is stored even when no service is bound.
                viewState.chooseMode = ((BaseMapPresenter) mapController.surface).tracking.enabled;
            }
            recreateOverlay(service, configuration);
        }
        pendingConfiguration = configuration;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityUtils.setup(this);
        screenType = MapScreenType.forAction(getEffectiveAction());
        smsAction = MapViewActivity.SmsAction.NONE;
        MapViewParams params = (MapViewParams) getIntent().getParcelableExtra("extra.params");
        // The screen type and view state must exist before super.onCreate, because fragments
        // restored from the bundle are attached during that call and onAttachFragment reads
        // screenType.
        viewState = new MapViewState(params, isNavigationMode(screenType), screenType.name());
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
            // The restored map mode overrides the type taken from the action. valueOf throws if
            // the bundle lacks "state.map_mode"; onSaveInstanceState always writes it.
            screenType = MapScreenType.valueOf(viewState.entryPoint);
            shouldShowRoute = bundle.getBoolean("extra.should.show.route", false);
            pendingSearchRequest = (PendingMapSearchRequest) bundle.getParcelable("extra.pending.on.click");
        } else {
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
        super.onCreate(bundle);
        overlayFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("map_overlay_fragment");
        setContentView(com.welrira.WelriRa.R.layout.map);
        // On recreation the fragment manager restores the overlay tagged "map_overlay_fragment"
        // itself, so a new overlay is added only on a first start.
        if (bundle == null) {
            showOverlay(screenType, "BASE");
        }
        // The default is written only when no value is stored, so a user's choice is never
        // overwritten.
        if (getAppPreferences().getStringOrNull(PrefKey.SPEED_LIMIT_WARNING_LEVEL) == null) {
            getAppPreferences().putString(PrefKey.SPEED_LIMIT_WARNING_LEVEL,
                    Integer.toString(getResources()
                    .getInteger(com.welrira.WelriRa.R.integer.pref_speed_limit_warning_level_default)));
        }
        findViewById(com.welrira.WelriRa.R.id.map_wait_cover).setVisibility(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toggleMenu();
        // Returning false keeps the system options menu from showing; the map's own menu is
        // toggled instead.
        return false;
    }

    @Override
    public void onDestroy() {
        ContextService core = getContextService();
        if (core != null) {
            core.getComponents().getStopSelection().clear();
        }
        super.onDestroy();
        // The session ends only when the activity is finishing, not when it is recreated for a
        // configuration change.
        if (isFinishing()) {
            ((NavigationSessionTrackerImpl) sessionTracker).endSession();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogCategory category = LogCategory.UI;
        Object[] args = {keyCode, event.getAction()};
        keyDownReceived = true;
        // Back (4) and menu (82) key-downs are consumed here so that the matching key-up in
        // onKeyUp does the work.
        return keyCode == 4 || keyCode == 82 || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogCategory category = LogCategory.UI;
        Object[] args = {keyCode, event.getAction()};
        // A key-up whose key-down never reached this activity is swallowed. A back or menu press
        // begun elsewhere therefore cannot act here.
        if (!keyDownReceived) {
            return true;
        }
        keyDownReceived = false;
        if (keyCode != 4) {
            if (keyCode != 82) {
                return super.onKeyUp(keyCode, event);
            }
            if (mapMenu != null) {
                toggleMenu();
            }
        } else {
            // Back closes the open menu first, then the warning panel, and runs goBack only when
            // neither was showing.
            MapMenu menu = mapMenu;
            if (menu != null && menu.isShown()) {
                trackMenuClosed();
                mapMenu.hide();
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

    @Override
    public void onPause() {
        ((LifecycleComponent) mapLifecycle).pause();
        if (screenType.isRoute()) {
            // Pending GPS-hint retries on route screens are stopped for good.
            gpsHintRunnable.stopped = true;
        }
        // The stored navigation mode is true only for a route screen that is not being left
        // through goBack.
        boolean navigationMode = !leaving && screenType.isRoute();
        getAppPreferences().putBoolean(PrefKey.IS_NAVIGATION_MODE, navigationMode);
        MapController controller = mapController;
        if (controller != null) {
            ((LifecycleComponent) ((MapPresenter) controller.surface).lifecycle).pause();
            mapController.stopUpdates();
            mapController.detach(isFinishing());
            // Map item actions stop reaching the activity while it is paused; onResume sets the
            // listener again.
            mapController.itemActions.setListener((MapItemActionListener) null);
            MapController current = mapController;
            current.navigationActive = false;
            MapViewState state = viewState;
            state.chooseMode = ((BaseMapPresenter) current.surface).tracking.enabled;
            // The zoom stored here is NaN, and onSaveInstanceState saves it as such.
            state.zoom = Float.NaN;
            state.extras = current.saveState();
        }
        if (isFinishing()) {
            getAppPreferences().putBoolean(PrefKey.MAY_SHOW_ROAMING_DIALOG, true);
        }
        CoreComponents components = getCoreComponents();
        if (components != null) {
            components.dayNight.listeners.remove(this);
        }
        NavigationManager manager = navigationManager;
        if (manager != null) {
            // Route visibility is captured before the manager is dropped; onSaveInstanceState
            // falls back to it.
            shouldShowRoute = manager.isRouteVisible();
            // navigationManager stays null until the next onServiceBound, so code that runs in
            // between must check it.
            navigationManager = null;
        }
        super.onPause();
    }

    public void onReportClicked(View view) {
        LogCategory category = LogCategory.UI;
        closePopups();
        onMapAction(MapAction.REPORT_ACTION);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        PermissionPolicy policy = ((PermissionsComponent) getPermissionsComponent()).policy;
        int granted;
        // A grant result of 0 is PERMISSION_GRANTED. Only the first permission in the arrays is
        // examined.
        if (grantResults[0] == 0) {
            granted = 1;
        } else {
            granted = 0;
        }
        String permission = permissions[0];
        DefaultPermissionPolicy defaultPolicy = (DefaultPermissionPolicy) policy;
        // A contacts grant counts only for request code 1283. It sets CHOOSE_CONTACT, which
        // setUpScreen acts on.
        if (defaultPolicy.isContactsPermission(permission) && requestCode == 1283 && granted != 0) {
            smsAction = MapViewActivity.SmsAction.fromPermissionGranted(true);
        } else if (defaultPolicy.isLocationPermission(permissions[0]) && granted != 0) {
            requestLocationIfNeeded();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        ((LifecycleComponent) mapLifecycle).resume();
        super.onResume();
        MapController controller = mapController;
        if (controller != null) {
            ((LifecycleComponent) ((MapPresenter) controller.surface).lifecycle).resume();
            mapController.navigationActive = screenType.isRoute();
            mapController.itemActions.setListener(this);
        }
        ((ResumeTracker) resumeObserver).onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        NavigationManager manager = navigationManager;
        bundle.putBoolean("extra.should.show.route", manager != null ? manager.isRouteVisible() : shouldShowRoute);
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

    @Override
    public boolean onSearchRequested() {
        if (mapController != null) {
            FavoriteLocation position = getCurrentPosition();
            ActiveRoute activeRoute = navigationManager.getActiveRoute();
            // On route screens with a non-trip route, the search runs along the trip info's route,
            // and nothing happens without an active route or trip info. Trips and all other
            // screens get a plain search.
            if (screenType.isRoute() && (activeRoute == null || !activeRoute.isTrip())) {
                if (getContextService() != null && activeRoute != null) {
                    TripInfo tripInfo = activeRoute.tripInfo;
                    if (tripInfo != null) {
                        trackMenuEvent(AnalyticsLabel.SEARCH_ALONG_TRIP);
                        RouteAlternative route = tripInfo.route;
                        openSearch(new QueryParams("", null, position, route));
                    }
                }
            } else {
                trackMenuEvent(AnalyticsLabel.SEARCH);
                openSearch(new QueryParams("", null, position, null));
            }
        }
        // The search key is always consumed, even when no search opens.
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

    public final void goBack() {
        MapController controller = mapController;
        if (controller == null) {
            return;
        }
        controller.setMarkedPlace((Waypoint) null);
        MapController current = mapController;
        boolean infoVisible = current.infoPanel.view.isVisible();
        int handled = 0;
        // Open popups (info panel, traffic legend, expanded route panel) are closed first, and
        // that consumes the back press.
        if ((!infoVisible && !current.trafficLegend.shown && !current.routePanel.state.expanded ? 0 : 1) != 0) {
            mapController.closePopups();
            return;
        }
        BaseFragment fragment = overlayFragment;
        if (fragment != null && fragment.handleBack()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops the entries above "BASE" but keeps that entry itself. A true result means
        // something was popped and the overlay underneath is now current.
        if (fragmentManager.popBackStackImmediate("BASE", 0)) {
            mapController.detach(false);
            overlayFragment = (BaseFragment) fragmentManager.findFragmentByTag("map_overlay_fragment");
            // The screen type is recovered from the class of the now-current fragment. A fragment
            // class that matches no MapScreenType throws.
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
        // On a search screen, back returns to the screen the effective action asks for, unless
        // that screen is already shown.
        if (overlayFragment instanceof MapSearchFragment) {
            MapController searchController = mapController;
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
        // leaving makes onPause store IS_NAVIGATION_MODE as false.
        leaving = true;
        if (screenType != MapScreenType.SEARCH && MapButtonsContainer.shouldShowMenuHint(this)) {
            HintManager.showHint(HintManager.Hint.MAP_MENU_HINT, this);
        }
        finish();
    }

    public final void toggleMenu() {
        if (mapMenu != null && getContextService() != null) {
            if (!mapMenu.isShown()) {
                MapMenu menu = mapMenu;
                List<MapMenuItem> entries = new ArrayList<>();
                ContextService core = getContextService();
                LocationSharing sharing;
                if (core != null) {
                    sharing = core.getLocationSharing();
                } else {
                    sharing = null;
                }
                // The ordinals follow MapScreenType declaration order. Screens other than 0 and 1
                // show an empty menu.
                int ordinal = screenType.ordinal();
                if (ordinal != 0) {
                    int parkingFlag = 1;
                    if (ordinal == 1) {
                        ActiveRoute activeRoute = navigationManager.getActiveRoute();
                        if (activeRoute == null || !activeRoute.isTrip()) {
                            entries.add(MapMenuButton.REROUTE);
                        }
                        entries.add(MapMenuButton.SHOW_MANOEUVRES);
                        if (activeRoute != null && activeRoute.isTrip()) {
                            entries.add(MapMenuButton.SEARCH_MAP);
                        } else {
                            entries.add(MapMenuButton.SEARCH);
                        }
                        entries.add(MapMenuButton.SWITCH_NIGHT_MODE);
                        if (activeRoute != null && activeRoute.isCarRoute()) {
                            entries.add(MapMenuButton.HUD);
                        }
                        ActiveRoute currentRoute = navigationManager.getActiveRoute();
                        if ((currentRoute != null && currentRoute.hasNextWaypoint() ? 1 : 0) != 0) {
                            entries.add(MapMenuButton.SWITCH_WAYPOINT);
                        }
                        if (canSendSms()) {
                            entries.add(MapMenuButton.SEND_ARRIVAL_SMS);
                        }
                        entries.add(MapMenuButton.SAVE_MY_LOCATION);
                        if (Features.locationSharing) {
                            addShareLocationItem(entries, sharing);
                        }
                        entries.add(MapMenuButton.DISTRESS);
                        entries.add(MapMenuButton.SWITCH_3D);
                        MapController controller = mapController;
                        if (controller != null) {
                            ParkingState parking = controller.parkingTracker.state;
                            if ((parking == null || !parking.available.booleanValue() ? 0 : parkingFlag) != 0) {
                                entries.add(MapMenuButton.SAVE_PARKING_LOCATION);
                            }
                        }
                        if (activeRoute != null && activeRoute.isCarRoute()) {
                            entries.add(MapMenuButton.AVOID_TRAFFIC_JAM);
                        }
                        entries.add(MapMenuButton.TOGGLE_TRAFFIC);
                        if (canCall()) {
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
                    if (Features.locationSharing) {
                        addShareLocationItem(entries, sharing);
                    }
                    if (canCall()) {
                        entries.add(MapMenuButton.CALL);
                    }
                    entries.add(MapMenuButton.SHOW_TRAFFIC_LEGEND);
                    entries.add(MapMenuButton.SHOW_ONROAD_WARNINGS);
                }
                menu.entries = entries;
                // A null locationEntries marks this as the regular menu, not the location-slot
                // menu.
                menu.locationEntries = null;
                menu.show();
            } else {
                trackMenuClosed();
                mapMenu.hide();
            }
        }
    }

    @Override
    public SearchSourceType getSearchSource() {
        if (viewState.viewParams.viewMode != -1) {
            return SearchSourceType.SELECTION;
        }
        if (getIntent().getBooleanExtra("extra.favorites", false)) {
            // A favourites request that carries a button-text extra is treated as adding a point.
            return getIntent().hasExtra("extra.favorites.buton.text") ? SearchSourceType.ADD_POINT : SearchSourceType.FAVORITES;
        }
        return SearchSourceType.DEFAULT;
    }

    /**
     * Starts navigation on the manager's route. On failure, the hint alternates between "fixing"
     * and "not fixed" and another attempt is posted after 7000 ms. Each failing attempt posts the
     * next one, so retries repeat every 7 s until one succeeds or the runnable is stopped.
     */
    public final boolean tryStartNavigation() {
        boolean withoutAlternatives = "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE_WITHOUT_ALTERNATIVES"
                .equals(getEffectiveAction());
        NavigationManager manager = navigationManager;
        if (manager != null) {
            RouteRequest route = manager.getRoute(withoutAlternatives);
            if (navigationManager.start(route, getDestinationLabel(route), this, false)) {
                return true;
            }
        }
        MapViewActivity.GpsHintRunnable hint = gpsHintRunnable;
        if (mapController != null) {
            hint.fixing = !hint.fixing;
            int messageId = hint.fixing ? com.welrira.WelriRa.R.string.gps_connecting_s_fixing_position
                    : com.welrira.WelriRa.R.string.gps_connecting_s_not_fixed_hint_internal;
            mapController.showMessage(getString(messageId));
        }
        // The retry is posted even when no map controller is present to show the hint.
        hint.handler.postDelayed(hint, 7000L);
        return false;
    }

    @Override
    public FavoriteLocation getCurrentPosition() {
        MapController controller = mapController;
        if (controller == null) {
            return null;
        }
        // GPS is used on route screens, and on search screens that have a selected point.
        // Otherwise tracking decides between GPS and the map centre, or the search centre on
        // search screens. The cast assumes a search screen always hosts a MapSearchFragment.
        boolean route = screenType.isRoute();
        int useGps = 0;
        if (route || screenType.isSearch()
                && (((MapSearchFragment) overlayFragment).searchState.selectedPoint != null ? 1 : 0) != 0) {
            useGps = 1;
        }
        Coordinate coordinate;
        if (screenType.isSearch()) {
            MapPresenterMarker surface = controller.surface;
            coordinate = ((BaseMapPresenter) surface).tracking.enabled ? controller.gpsPosition.get()
                    : ((MapPresenter) surface).searchCenter.coordinate;
        } else {
            coordinate = (((BaseMapPresenter) controller.surface).tracking.enabled ? controller.gpsPosition
                    : controller.mapCenter).get();
        }
        Coordinate result = useGps != 0 ? controller.gpsPosition.get() : coordinate;
        return new FavoriteLocation(null, new Waypoint(new PlaceGeometry(GeoPoint.from(result), null, null), null));
    }

    public final void showToast(int messageId) {
        mapController.showMessage(getString(messageId));
    }

    @Override
    public void onTargetDirection(FavoriteLocation point) {
        if (point != null) {
            getContextService().setTarget(point);
            MapViewState state = viewState;
            FavoriteLocation selectedLocation = state.location;
            float zoom = state.zoom;
            Waypoint place = point.location;
            int selectionId = state.viewParams.viewMode;
            MapViewParams params = new MapViewParams(zoom, place, selectionId);
            MapScreenType type = MapScreenType.MAP;
            // The new state uses the MAP type and keeps the zoom, selection id and selected
            // location. setUpScreen reads the target-direction override.
            viewState = new MapViewState(params, isNavigationMode(type), type.name());
            MapViewState newState = viewState;
            newState.title = "com.welrira.ui.activity.map.ACTION_TARGET_DIRECTION";
            newState.location = selectedLocation;
            switchScreen(type);
        }
    }

    @Override
    public void returnFavoriteLocation(FavoriteLocation point) {
        setResult(-1, new Intent().putExtra("result.select_point",
                new FavoriteLocationResult(viewState.viewParams.viewMode, point)));
        finish();
    }

    @Override
    public void onTitleChanged(String title) {
        overlayFragment.onTitleChanged(title);
    }

    @Override
    public void setUserPanning(boolean panning) {
        MapController controller = mapController;
        if (controller != null) {
            ((BaseMapPresenter) controller.surface).setPanningLocked(!panning);
        }
    }

    @Override
    public void addPoi(FavoriteLocation point) {
        PoiForms.openAddForm(this, point, com.welrira.WelriRa.R.string.add_poi_form_title);
    }

    @Override
    public void closePopups() {
        LogCategory category = LogCategory.UI;
        MapController controller = mapController;
        if (controller != null) {
            controller.closePopups();
        }
    }

    public static boolean startNavigationFor(MapViewActivity activity) {
        return activity.tryStartNavigation();
    }

    public static Intent newCountedMapIntent(Context context, String action) {
        BasePreferences<AppPreference> counters = new PersistentPreferences(context);
        int count = counters.getInt(AppPreference.MAP_ENTRY_COUNT);
        // Each call adds one to the stored entry counter, the same as countMapEntry.
        counters.putInt(AppPreference.MAP_ENTRY_COUNT, count + 1);
        return newMapIntent(context, action);
    }

    public static void resizeMap(MapViewActivity activity, int width, int height) {
        activity.updateMapAspectRatio(width, height);
    }

    @Override
    public void sendSMS(String number) {
        sendSmsNotification(number);
    }

    @Override
    public void onParkingLocationSaved(String label, String details, ParkingLocationSource source) {
        ContextService core = getContextService();
        if (core == null) {
            return;
        }
        core.getParkingLocations().save(label, details, source);
        int ordinal = source.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Source ordinal 0 finishes the activity, 1 shows a toast, and others do nothing
                // more.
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

    public final boolean refreshScreen(boolean reload, ContextService service) {
        return setUpScreen(reload, service, true);
    }

    public static Intent newIntent(Context context, String action) {
        return new Intent(context, MapViewActivity.class).setAction(action);
    }

    @Override
    public void onPermissionDenied(String permission) {
        if (((DefaultPermissionPolicy) ((PermissionsComponent) getPermissionsComponent()).policy)
                .isContactsPermission(permission)) {
            // A contacts denial falls back to sending the SMS without a chosen recipient.
            smsAction = MapViewActivity.SmsAction.SEND_SMS;
            if (mapController != null) {
                sendSmsNotification(null);
            }
        } else if (!((DefaultPermissionPolicy) ((PermissionsComponent) getPermissionsComponent()).policy)
                .isLocationPermission(permission)
                && !((DefaultPermissionPolicy) ((PermissionsComponent) getPermissionsComponent()).policy)
                .isBackgroundLocationPermission(permission)
                || getIntent().getBooleanExtra("extra.exported", false)) {
            // The settings dialog appears for denials of permissions other than location and
            // background location, or whenever the activity was started with extra.exported.
            // Otherwise, location denials block further automatic requests.
            permissionUi.settingsDialog.show();
        } else {
            getAppPreferences().putBoolean(PrefKey.AUTO_LOCATION_PERMISSION_REQUEST_BLOCKED, true);
            getAppPreferences().putBoolean(PrefKey.AUTO_BACKGROUND_LOCATION_PERMISSION_REQUEST_BLOCKED, true);
        }
    }

    public static Intent newFavoritesIntent(Context context) {
        return newMapIntent(context, "com.welrira.ui.activity.map.ACTION_SEARCH").putExtra("extra.favorites", true);
    }

    public final void openSearch(QueryParams params) {
        openSearchScreen(params, MapSearchResults.empty(), null, -1, "BASE");
    }

    public final void openSearchResults(QueryParams params, MapSearchResults results) {
        openSearchScreen(params, results, null, -1, "BASE");
    }

    public void openSearchScreen(QueryParams params, MapSearchResults results, FavoriteLocation selected, int selectedIndex,
            String backStack) {
        searchArguments = MapSearchFragment.createArguments(params, results, selected, selectedIndex);
        replaceScreen(MapScreenType.SEARCH, true, backStack, true);
    }

    @Override
    public void showSearchResults(QueryParams params, MapSearchResults results, FavoriteLocation selected) {
        MapPresenterMarker surface = mapController.surface;
        List<FavoriteLocation> points = results.getPoints();
        ((MapPresenter) surface).overlays.showResults(points, selected);
    }

    @Override
    public void showBounds(GeoBounds bounds) {
        MapPresenterMarker surface = mapController.surface;
        Coordinate center = z.a(bounds);
        MapPresenter presenter = (MapPresenter) surface;
        presenter.overlays.center(center, 0.0F);
        // When extra.force.zoom is set, the bounds are only centred and the caller's zoom stays.
        if (!getIntent().getBooleanExtra("extra.force.zoom", false)) {
            // The larger of the north and south bounds is used as the latitude.
            double latitude = Math.max(bounds.getNorth(), bounds.getSouth());
            // kilometres per degree of latitude
            double heightKm = (bounds.getNorth() - bounds.getSouth()) * 111.0635883412729;
            double kmPerDegree = GeoMath.kmPerLonDegree(latitude);
            // The span is the larger of the height and width terms plus 20%. A box 0.1° tall gives
            // 11.1 km, which becomes 13.3 if the height wins.
            double span = Math.max(heightKm, (bounds.getEast() - bounds.getWest()) * kmPerDegree * presenter.aspectRatio) * 1.2;
            MapController controller = mapController;
            float zoom = GeoMath.clamp((float) span, 1.0F, 5.0F);
            controller.zoomControl.setZoom(zoom);
        }
    }

    public final boolean isNavigationMode(MapScreenType type) {
        // A route screen is in navigation mode unless the action is DOWNLOAD_AND_DISPLAY.
        return type.isRoute() && !"com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY".equals(getEffectiveAction());
    }

    @Override
    public RouteMessageView.Mode getErrorMessageMode(boolean silent) {
        return !silent ? RouteMessageView.Mode.TOAST : RouteMessageView.Mode.NONE;
    }

    public final void planRoute(FavoriteLocation point, boolean showSettings) {
        MultiRouteSettings settings = new MultiRouteSettings(this);
        // The settings dialog appears only when the preference allows it and the caller asked.
        // Otherwise, the default settings are confirmed at once.
        if (getAppPreferences().getBoolean(PrefKey.ROUTE_SETTING_DIALOG_ALLOW) && showSettings) {
            ContextService core = getContextService();
            if (core != null && !isFinishing()) {
                RouteSettingsDialog.newInstance(core.getComponents().repositories.routeProfiles.getDefaultSettings(), settings,
                        getString(com.welrira.WelriRa.R.string.waypoint_to) + ": " + point.getName())
                        .show(getSupportFragmentManager(), "dialog");
            }
        } else {
            onSettingsConfirmed(settings);
        }
    }

    @Override
    public void onServiceBound(boolean reload, ContextService service) {
        super.onServiceBound(reload, service);
        voiceRecognition.init(service, this);
        // Refreshes that setUpScreen queued while no service was bound are replayed here, oldest
        // first.
        while (!pendingRefreshes.isEmpty()) {
            refreshScreen(pendingRefreshes.poll().reload, service);
        }
        // The invalidation flag is read and cleared together, so one invalidation forces exactly
        // one map view rebuild.
        boolean invalidated = this.mapViewInvalidated;
        int noAlternatives = 0;
        this.mapViewInvalidated = false;
        navigationManager = service.getNavigationManager();
        NavigationManager manager = navigationManager;
        manager.alternativesListener = this;
        manager.stateListener = this;
        manager.routeListener = this;
        shareLocationTask = service.getShareLocationTask();
        DayNightManager dayNight = service.getComponents().dayNight;
        if (!dayNight.listeners.contains(this)) {
            dayNight.listeners.add(this);
        }
        if (!service.getAccount().isRegistered()) {
            RegistrationCheckActivity.startWithMessage(this,
                    getString(com.welrira.WelriRa.R.string.authorize_error_msg_1), 2563);
        }
        mapController = service.getMapController();
        mapController.addPositionListener((PositionListener) this);
        MapController controller = mapController;
        mapMenu = controller.menu;
        controller.host = this;
        Bundle controllerState = viewState.extras;
        if (controllerState != null) {
            controller.routeInfo.restore(controllerState.getBundle("state.route_info_model"));
            if (controllerState.containsKey("state.marked_point")) {
                controller.markedPlace = Waypoint.fromParcelable((ParcelablePoint) controllerState.getParcelable("state.marked_point"));
                MapPresenterMarker surface = controller.surface;
                Waypoint markedPlace = controller.markedPlace;
                ((MapPresenter) surface).overlays.mark(markedPlace);
            }
        }
        mapController.itemActions.setListener(this);
        MapPresenterMarker surface = mapController.surface;
        View waitCover = getWaitCover();
        FrameLayout layout = (FrameLayout) findViewById(com.welrira.WelriRa.R.id.map);
        // A map view already in the layout is found by its tag and reused. Otherwise the
        // presenter's existing view is used.
        View mapView = layout.findViewWithTag("map_view_tag");
        if (mapView == null) {
            mapView = ((MapPresenter) surface).getMapView();
        }
        // A new map view is built when none exists, on reload, or after invalidation. Old child
        // views are removed only in the invalidation case.
        if (mapView == null || reload || invalidated) {
            MapPresenter presenter = (MapPresenter) surface;
            mapView = presenter.createMapView(this, waitCover, this);
            mapView.setTag("map_view_tag");
            if (invalidated) {
                layout.removeAllViews();
            }
            layout.addView(mapView, new FrameLayout.LayoutParams(-1, -1));
            presenter.attachMapView(mapView, waitCover);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this, layout));
        }
        DimController dimController = service.getDimController();
        DimLockFrameLayout dimLock = (DimLockFrameLayout) findViewById(com.welrira.WelriRa.R.id.dim_lock);
        ((DimControllerImpl) dimController).dimLockLayout = dimLock;
        mapView.forceLayout();
        // onceOnly is cleared and location requested only when set-up completed. A route screen
        // with no current route returns false and finishes instead.
        if (setUpScreen(reload, service, true)) {
            viewState.hasSearchResults = false;
            requestLocationIfNeeded();
        }
        // A pending alternatives request moves a route screen straight to the alternatives screen.
        if (screenType.isRoute() && (mapController.alternatives.pending != null ? 1 : noAlternatives) != 0) {
            changeScreen(MapScreenType.ALTERNATIVES, true);
        }
        PendingMapSearchRequest pending = this.pendingSearchRequest;
        RouteRequest noRoute = null;
        // A search request stored while the map controller was missing is opened now, once, under
        // its own back stack name.
        if (pending != null) {
            openSearchScreen(pending.params, pending.results, pending.point, pending.selectedIndex, pending.backStackName);
            this.pendingSearchRequest = null;
        }
        // pendingConfiguration is assigned only in onConfigurationChanged and never cleared here.
        // Every later non-reload bind therefore rebuilds the overlay for the last configuration
        // seen.
        if (!reload) {
            Configuration configuration = pendingConfiguration;
            if (configuration != null) {
                recreateOverlay(service, configuration);
            }
        }
        // A hash that differs from the previously bound service marks a new service instance; on
        // the route screen, navigation is then restored or restarted. The first bind only records
        // the hash.
        Integer hash = service.hashCode();
        Integer previousHash = this.serviceHash;
        if (previousHash != null && !hash.equals(previousHash) && screenType == MapScreenType.ROUTE) {
            // If the restore succeeds, tracking restarts once the route is ready. Otherwise the
            // route is reset and navigation restarts on the manager's route, when there is one.
            if (navigationManager.tryRestore("", null, true)) {
                navigationManager.whenReady(routeReadyCallback);
            } else {
                mapController.resetRoute();
                NavigationManager currentManager = navigationManager;
                RouteRequest route = currentManager != null ? currentManager.getRoute(true) : noRoute;
                if (route != null) {
                    navigationManager.startNavigation(true, route, "", this, false);
                }
            }
        }
        this.serviceHash = hash;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 1793 carries route settings, 2561 the route description screen and 2563 registration.
        // Other codes go to the result router, then to the base class.
        if (requestCode != 1793) {
            if (requestCode != 2561) {
                if (requestCode != 2563) {
                    if (((ActivityResultRouter) getResultRouter()).handle(requestCode)) {
                        return;
                    }
                    super.handleActivityResult(requestCode, resultCode, data);
                } else if (resultCode == -1 && navigationManager.getActiveRoute() == null) {
                    NavigationManager manager = navigationManager;
                    manager.restart(manager.getCurrentRoute(), null);
                }
            } else if (resultCode == -1) {
                String action = data.getAction();
                if ("action.nearby_car_parks".equals(action)) {
                    RouteDescriptionAndTurnsActivity.showNearbyCarParks(data, this);
                } else if ("action.maneuver".equals(action) || "action.pto_stop".equals(action)) {
                    Waypoint place = RouteDescriptionAndTurnsActivity.getSelectedPlace(data);
                    ((BaseMapPresenter) mapController.surface).setTracking(false);
                    mapController.showPlace(place);
                    showToast(com.welrira.WelriRa.R.string.location_tracking_off);
                    // The zoom is set from ZoomLevels.LEVELS[3] with tracking off, so the map
                    // stays on the chosen place.
                    viewState.setZoom(ZoomLevels.LEVELS[3]);
                    MapViewState state = viewState;
                    state.chooseMode = false;
                    mapController.setZoom(state.zoom);
                }
            }
        } else if (resultCode == -1) {
            onSettingsConfirmed(RouteSettingsPreferenceActivity.getResultSettings(data));
        }
    }

    @Override
    public void onRerouteRequested(FavoriteLocation point) {
        reroute((Float) null);
        RerouteState state = mapController.rerouteState;
        state.active = false;
        state.rerouting = true;
    }

    @Override
    public boolean selectAlternativeInCouchMode(RouteAlternative alternative, RouteAlternativesInfo info) {
        if (mapController != null) {
            NavigationManager manager = navigationManager;
            if (manager != null) {
                manager.alternatives.setRequest((AlternativesRequest) null);
                changeScreen(MapScreenType.ROUTE, true);
                findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(0);
                mapController.showAlternative(alternative, info, RouteFlag.ALTERNATIVE_COUCH_MODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onAlternativeConfirmed(RouteAlternativesInfo info, RouteAlternative alternative) {
        return selectAlternativeInCouchMode(alternative, info);
    }

    /**
     * Prepares the controller and views for the current screen type. The ordinal branches follow
     * the declaration order of MapScreenType, so reordering its constants changes which branch
     * runs. Ordinal 3, and ordinals above 4, only run the common tail.
     */
    public final boolean setUpScreen(boolean reload, ContextService service, boolean prepare) {
        if (service == null) {
            // Without a service, the refresh is queued for onServiceBound and false is returned.
            pendingRefreshes.add(new PendingRefresh(reload));
            return false;
        }
        String action = getEffectiveAction();
        int ordinal = screenType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 4) {
                        BasePreferences preferences = getAppPreferences();
                        FavoriteLocation location;
                        // An area place is centred on its area centre, any other place on its
                        // point. Tracking is switched off so the map stays there.
                        if (getIntent().hasExtra("extra.location")) {
                            location = FavoriteLocation.parse(DataChunkParcelable.fromIntent(getIntent(), "extra.location"));
                            mapController.centerOn(location.location.getArea() != null
                                    ? ((AreaPosition) location.location.getPosition()).center
                                    : (GeoPoint) location.location.getPosition());
                            viewState.chooseMode = false;
                        } else {
                            // Without an explicit location, the stored last known location is
                            // used, then the provider's last fix.
                            if (preferences.contains(PrefKey.LAST_KNOWN_LOCATION)) {
                                mapController.centerOn(GeoPoint.parse(preferences.getStringOrNull(PrefKey.LAST_KNOWN_LOCATION)));
                            } else {
                                mapController.centerOnFix(((LocationProviderImpl) service.getLocationProvider()).getLastFix());
                            }
                            location = null;
                        }
                        MapController controller = mapController;
                        Waypoint place;
                        if (location != null) {
                            place = location.location;
                        } else {
                            place = null;
                        }
                        controller.prepare(true, false, viewState);
                        controller.zoomControl.reset();
                        controller.guidance.enabled = false;
                        controller.setAutoFollow(false);
                        ((CameraStateImpl) controller.camera).following.set(false);
                        ((CameraStateImpl) controller.camera).rotating.set(false);
                        if (place != null) {
                            ((MapPresenter) controller.surface).overlays.mark(place);
                            controller.markedPlace = place;
                        }
                    }
                } else {
                    BaseFragment fragment;
                    boolean resetZoom;
                    // Zoom is reset only for plain searches whose fragment has no selected point.
                    // Favourites and add-point searches keep the current zoom.
                    if (getSearchSource() != SearchSourceType.FAVORITES && getSearchSource() != SearchSourceType.ADD_POINT
                            && (fragment = overlayFragment) instanceof MapSearchFragment
                            && (((MapSearchFragment) fragment).searchState.selectedPoint != null ? 1 : 0) == 0) {
                        resetZoom = true;
                    } else {
                        resetZoom = false;
                    }
                    mapController.prepareSearch(firstStart, !shouldShowRoute,
                            getIntent().getBooleanExtra("extra.force.zoom", false) ? viewState : null, resetZoom);
                }
            } else {
                RouteRequest route = navigationManager.getCurrentRoute();
                int started;
                // A route screen with no current route finishes the activity and reports failure,
                // so callers skip their follow-up work.
                if (route == null) {
                    finish();
                    started = 0;
                } else {
                    mapController.prepare(!navigationManager.isPaused() && !isNavigationMode(screenType), route.zoomToFit,
                            viewState);
                    // A new download starts only when the action is not "continue navigating" and
                    // none is already scheduled. The flag becomes true only when navigation starts
                    // at once, or later from GpsHintRunnable.
                    if (!"com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING".equals(action)
                            && !viewState.browseMode) {
                        navigationManager.prepareDownload();
                        viewState.browseMode = tryStartNavigation();
                    } else {
                        MapViewActivity activity = reload ? this : null;
                        String label = getDestinationLabel(route);
                        // A first set-up resumes guidance silently. A reload passes this activity
                        // to resume, while other calls pass null.
                        mapController.guidance.silentStart = !reload;
                        navigationManager.resume(label, activity, false);
                        ((NavigationSessionTrackerImpl) sessionTracker).startSession();
                    }
                    // SmsAction ordinals follow its declaration. SEND_SMS (0) sends without a
                    // recipient; CHOOSE_CONTACT (1) opens the chooser when contactChooserState is
                    // negative; NONE does nothing.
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
            boolean selectPoint = "com.welrira.ui.activity.map.ACTION_SELECT_POINT".equals(action);
            boolean targetDirection = "com.welrira.ui.activity.map.ACTION_TARGET_DIRECTION".equals(action);
            // The map branch recentres only on reload. It prepares the controller only when
            // prepare is true.
            if (reload) {
                BasePreferences preferences = getAppPreferences();
                if (preferences.contains(PrefKey.LAST_KNOWN_LOCATION)) {
                    mapController.centerOn(GeoPoint.parse(preferences.getStringOrNull(PrefKey.LAST_KNOWN_LOCATION)));
                } else {
                    mapController.centerOnFix(((LocationProviderImpl) service.getLocationProvider()).getLastFix());
                }
            }
            if (prepare) {
                mapController.prepare(selectPoint, targetDirection, viewState);
            }
        }
        MapPresenterMarker surface = mapController.surface;
        boolean search = screenType.isSearch();
        BaseMapPresenter presenter = (BaseMapPresenter) surface;
        presenter.searchMode = search;
        // Search mode always turns 3D off. Non-search screens clear any result markers and the
        // selection.
        if (search) {
            ((MapPresenter) presenter).overlays.set3d(false);
        }
        if (!screenType.isSearch()) {
            MapPresenter mapPresenter = (MapPresenter) surface;
            mapPresenter.overlays.showResults((List) null, (FavoriteLocation) null);
            mapPresenter.overlays.select((FavoriteLocation) null);
        }
        // The applier is rebuilt on every set-up because its third argument depends on the current
        // screen type.
        nightModeApplier = new NightModeApplier(this, getAppPreferences(), !screenType.isRoute());
        setNightMode(service.getComponents().dayNight.isNight());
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
        Waypoint point = viewState.viewParams.point;
        if (point != null && point.location instanceof PublicTransportStop) {
            service.getComponents().getStopSelection().select(((PublicTransportStop) point.location).id);
        }
        if (flipper != null) {
            flipper.reset();
        }
        // This undoes the hiding done in showOverlay. The fragment is told last, so it sees a
        // fully set-up screen.
        findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(0);
        overlayFragment.onServiceReady(service);
        return true;
    }

    public static void addShareLocationItem(List<MapMenuItem> entries, LocationSharing sharing) {
        if (sharing != null && ((LocationSharingImpl) sharing).isSharing()) {
            entries.add(MapMenuButton.STOP_SHARING_LOCATION);
        } else {
            entries.add(MapMenuButton.SHARE_MY_LOCATION);
        }
    }

    public final void changeScreen(MapScreenType type, boolean setUp) {
        replaceScreen(type, false, "BASE", setUp);
    }

    public final void replaceScreen(MapScreenType screenType, boolean force, String backStack, boolean setUp) {
        // This is a no-op unless the type changes or force is set. shouldShowRoute records whether
        // the screen being left was a route screen.
        if (this.screenType != screenType || force) {
            shouldShowRoute = this.screenType.isRoute();
            this.screenType = screenType;
            mapController.setMarkedPlace((Waypoint) null);
            mapController.detach(false);
            showOverlay(screenType, backStack);
            setUpScreen(false, getContextService(), setUp);
        }
    }

    public final void switchScreen(MapScreenType type) {
        replaceScreen(type, true, "BASE", true);
    }

    @Override
    public RouteMessageView.Mode getMessageMode(ServerMessage message) {
        // Trip routes always show messages modally. Code -1 suppresses a message; everything else
        // is a toast.
        if ((mapController.navigation.state.kind == RouteState.Kind.TRIP ? 1 : 0) != 0) {
            return RouteMessageView.Mode.MODAL;
        }
        if (message == null) {
            return RouteMessageView.Mode.TOAST;
        }
        if (message.getCode() == -1) {
            return RouteMessageView.Mode.NONE;
        }
        return RouteMessageView.Mode.TOAST;
    }

    @Override
    public void onMapDataChanged() {
        MapController controller = mapController;
        if (controller != null) {
            controller.refreshData();
        }
    }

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
        MapController controller = mapController;
        if (controller == null) {
            return;
        }
        MapPresenterMarker surface = controller.surface;
        int ordinal = action.ordinal();
        GeoPoint noPosition = null;
        CoreComponents components = null;
        // The cases follow MapAction declaration order. Ordinals 8 and 21, and unlisted
        // ones, do nothing.
        switch (ordinal) {
            case 0:
                {
                    onSearchRequested();
                    break;
                }
            case 1:
                {
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    float zoom = presenter.zoomIn();
                    BacklightManagerBase.sendEvent(presenter.context);
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.ZOOM_IN)
                            .trackLabelText(FormatUtils.formatZoom((double) zoom, getResources())).dispatch();
                    break;
                }
            case 2:
                {
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    ZoomModel.ZoomStep result = presenter.zoomController.stepFarther();
                    if (result.autoMode) {
                        presenter.setTracking(false);
                        ((MapPresenter) presenter).overlays.center(null, 0.0F);
                    }
                    // Inside the zoom lock window the zoom is forced back to lockedZoom. Analytics
                    // still reports the zoom-out result.
                    if (SystemClock.elapsedRealtime() < presenter.lockedUntilMillis) {
                        presenter.setZoom(presenter.lockedZoom);
                    }
                    float zoom = result.zoomValue;
                    BacklightManagerBase.sendEvent(presenter.context);
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.ZOOM_OUT)
                            .trackLabelText(FormatUtils.formatZoom((double) zoom, getResources())).dispatch();
                    break;
                }
            case 3:
                {
                    trackMenuEvent(AnalyticsLabel.DAY_NIGHT);
                    ContextService core = getContextService();
                    if (core != null) {
                        components = core.getComponents();
                    }
                    if (components != null) {
                        DayNightManager dayNight = components.dayNight;
                        dayNight.setNight(!dayNight.isNight(), true);
                    }
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    break;
                }
            case 4:
                trackMenuEvent(AnalyticsLabel.SHOW_HIDE_ICONS);
                ((MapPresenter) surface).overlays.toggleIcons();
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 5:
                trackMenuEvent(AnalyticsLabel.DISPLAYED_POI_CATEGORIES);
                launch(POIFilterActivity.class);
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 6:
                trackMenuEvent(AnalyticsLabel.CALL);
                startActivity(new Intent("android.intent.action.DIAL"));
                break;
            case 7:
                trackMenuEvent(AnalyticsLabel.SOS);
                launch(CallForHelpActivity.class);
                break;
            case 9:
                trackMenuEvent(AnalyticsLabel.ROUTE_DESC);
                launchForResult(RouteDescriptionAndTurnsActivity.class, 2561);
                break;
            case 10:
                {
                    trackMenuEvent(AnalyticsLabel.VIEW_3D_2D);
                    BaseMapPresenter presenter = (BaseMapPresenter) surface;
                    // The 3D toggle is ignored in search mode, but only after the menu event was
                    // logged.
                    if (presenter.searchMode) {
                        break;
                    }
                    boolean enable3d = !presenter.settings.getBoolean(PrefKey._3D_VIEW);
                    presenter.settings.putBoolean(PrefKey._3D_VIEW, enable3d);
                    ((MapPresenter) presenter).overlays.set3d(enable3d);
                    String message = presenter.context.getString(enable3d ? StringRes.mode_3d_enabled : StringRes.mode_3d_disabled);
                    MessagePanel panel = presenter.messagePanel;
                    panel.text = message;
                    panel.show();
                    break;
                }
            case 11:
                {
                    trackMenuEvent(AnalyticsLabel.REROUTE);
                    NavigationManager manager = navigationManager;
                    if (manager.rerouter.canReroute()) {
                        manager.reroute((Float) null);
                    }
                    BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                    break;
                }
            case 12:
                trackMenuEvent(AnalyticsLabel.BYPASS_TRAFFIC_JAM);
                BacklightManagerBase.sendPermanentOn(this, 2);
                if (canShowDialogs()) {
                    new TrafficJamDialog().show(getSupportFragmentManager(), "traffic_jam_dialog");
                }
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 13:
                {
                    new EventTracker(getApplication())
                            .trackScreen(getAnalyticsScreen()).trackAction(AnalyticsAction.POSITION_TRACKING)
                            .trackLabel(AnalyticsLabel.TURN_OFF).dispatch();
                    MapController current = mapController;
                    if (current.navigation.isActive()) {
                        if (current.navigation.getRoute() != null) {
                            LocationFix fix = ((LocationProviderImpl) current.locationProvider).getLastFix();
                            GeoPoint position = fix != null ? fix.position : noPosition;
                            current.centerPending = true;
                            current.trackingRequested = true;
                            current.centerOn(((RouteMatcher) current.routing.getMatcher()).snapper.snap(position));
                        }
                    } else {
                        current.trackingRequested = false;
                        current.setAutoFollow(false);
                        ((CameraStateImpl) current.camera).following.set(false);
                        ((MapPresenter) current.surface).overlays.center(null, 0.0F);
                    }
                    current.showMessageResource(StringRes.location_tracking_off);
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
                    LocationHistory history;
                    LocationFix last;
                    if (getContextService() != null) {
                        history = ((LocationProviderImpl) getContextService().getLocationProvider()).getHistory();
                        last = history.getLast();
                    } else {
                        history = null;
                        last = null;
                    }
                    if (last != null) {
                        Float accuracy = last.getAccuracy();
                        // A fix counts when its accuracy is absent or below 30. The slot menu then
                        // toggles, listing only slots whose activeId equals their own id.
                        if (accuracy == null || accuracy < 30.0F) {
                            if (!mapMenu.isShown()) {
                                MapMenu menu = mapMenu;
                                ImmutableArrayCollection slots = getContextService().getComponents().repositories.routeProfiles
                                        .getLocationSlots();
                                menu.entries = null;
                                List<LocationMenuEntry> entries = new ArrayList<>();
                                for (LocationSlot slot : (ImmutableArrayCollection<LocationSlot>) slots) {
                                    int id = slot.id;
                                    Integer activeId = slot.activeId;
                                    if (activeId != null && activeId.intValue() == id) {
                                        entries.add(new LocationMenuEntry(slot, history));
                                    }
                                }
                                menu.locationEntries = entries;
                                menu.show();
                                break;
                            }
                            mapMenu.hide();
                            break;
                        }
                    }
                    showToast(com.welrira.WelriRa.R.string.gps_not_fixed);
                    break;
                }
            case 16:
                {
                    trackMenuEvent(AnalyticsLabel.SHOW_HIDE_TRAFFIC);
                    BasePreferences preferences = getAppPreferences();
                    boolean showTraffic = !preferences.getBoolean(PrefKey.SHOW_TRAFFIC);
                    ((MapPresenter) surface).overlays.setTrafficVisible(showTraffic);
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
                mapController.trafficLegend.setShown(true);
                BacklightManagerBase.sendEvent(((BaseMapPresenter) surface).context);
                break;
            case 20:
                trackMenuEvent(AnalyticsLabel.SEND_ARRIVAL_SMS);
                // Without ETA entries, no SMS can state an arrival time, so the out-of-route toast
                // is shown.
                if ((mapController.etaTable.count() > 0 ? 1 : 0) != 0) {
                    if (overlayFragment instanceof RouteNavigationFragment
                            && ((PermissionChecker) ((PermissionsComponent) getPermissionsComponent()).checker)
                            .isGranted("android.permission.READ_CONTACTS")) {
                        RouteNavigationFragment routeFragment = (RouteNavigationFragment) overlayFragment;
                        if (routeFragment.fragmentId < 0) {
                            routeFragment.showContactsChooser((Bundle) null);
                        }
                        break;
                    }
                    // Runtime permission requests exist only from API 23, so older systems send
                    // the SMS without picking a contact.
                    if (Build.VERSION.SDK_INT < 23) {
                        sendSmsNotification(null);
                        break;
                    }
                    requestPermission("android.permission.READ_CONTACTS", false, true, true);
                    break;
                }
                showToast(com.welrira.WelriRa.R.string.out_of_route_message);
                break;
            case 22:
                trackMenuEvent(AnalyticsLabel.HUD);
                HUDActivity.start(this);
                break;
            case 23:
                showSaveParkingLocationDialog(ParkingLocationSource.MAP_MENU);
                break;
            case 24:
                {
                    ContextService core = getContextService();
                    if (core == null) {
                        showToast(com.welrira.WelriRa.R.string.save_my_location_fail);
                        break;
                    }
                    LocationFix last = ((LocationProviderImpl) core.getLocationProvider()).getFixes().getLast();
                    // The location is saved only when the last fix has a position.
                    if (last != null && last.position != null) {
                        getAppPreferences().putString(PrefKey.MY_SAVED_LOCATION, last.position.encode());
                        showToast(com.welrira.WelriRa.R.string.save_my_location_success);
                        break;
                    }
                    showToast(com.welrira.WelriRa.R.string.save_my_location_lack_of_position);
                    break;
                }
            case 25:
                {
                    BackgroundTask<Void, ShareLocationResult> task = this.shareLocationTask;
                    if (task != null) {
                        ((ShareLocationTask) task).start(null, true);
                    }
                    break;
                }
            case 26:
                {
                    ContextService core = getContextService();
                    if (core != null) {
                        ((LocationSharingImpl) core.getLocationSharing()).stop();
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

    @Override
    public Drawable loadDrawable(DrawableKey key) {
        ContextService core = getContextService();
        if (core != null) {
            return core.getDrawableCache().get(key);
        }
        // Without a service only resource drawables load; other keys give null.
        if (key.type == DrawableKey.Type.RESOURCE_DRAWABLE) {
            return getResources().getDrawable(key.resId);
        }
        return null;
    }

    @Override
    public void openProviderService(ProviderService service) {
        if (service != null) {
            ProviderServiceActivity.start(this, service);
        } else {
            SettingsAccountServicesActivity.start(this, 1, AnalyticsScreen.MENU, AnalyticsAction.SHOP);
        }
        // The activity finishes after launching either screen.
        finish();
    }

    @Override
    public void onDialogResult(Integer dialogId, boolean confirmed) {
        if (confirmed) {
            goBack();
        }
    }

    @Override
    public void onErrorCode(Integer code) {
        if (ErrorCodes.requiresRegistration(code)) {
            RegistrationCheckActivity.start(this, 2563);
        }
    }

    @Override
    public boolean onMapItemAction(MapItemActionListener.Action action, MapItem item) {
        Waypoint place = item.getPlace();
        MapMarker marker = item.marker;
        ContextService core = getContextService();
        int ordinal = action.ordinal();
        // Ordinal 0 handles the tapped item. Ordinals 1 to 3 act on the map centre, not on the
        // item, and need a bound service.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3 && core != null) {
                        FavoriteDialog.newInstance(core.getComponents().repositories.pointConverter
                                .toPointData(mapController.getCenterPlace())).show(getSupportFragmentManager(), "handleFavorite");
                    }
                } else if (core != null) {
                    addPoi(core.getComponents().repositories.pointConverter.toPointData(mapController.getCenterPlace()));
                }
            } else if (core != null) {
                planRoute(core.getComponents().repositories.pointConverter.toPointData(mapController.getCenterPlace()), true);
            }
        } else {
            FavoriteLocation point = ((CoreComponents) mapController.components).repositories.pointConverter.findSaved(place);
            if (point == null) {
                point = new FavoriteLocation(null, place);
            }
            int selectionId = viewState.viewParams.viewMode;
            // In selection mode, the tapped point is returned to the caller and the activity
            // finishes.
            if (selectionId != -1) {
                setResult(-1, new Intent().putExtra("result.select_point", new FavoriteLocationResult(selectionId, point)));
                finish();
            } else {
                PointListItemFactory factory = new PointListItemFactory(this);
                // Named points that are neither transport stops nor areas open a search. A marker
                // on a trip shows the trip's stop list instead.
                if (!(place.location instanceof PublicTransportStop) && place.getArea() == null
                        && !FormatUtils.isBlank((CharSequence) point.label)) {
                    ActiveRoute activeRoute = navigationManager.getActiveRoute();
                    if (marker != null && activeRoute != null && activeRoute.isTrip()) {
                        List<PointListItem> items = factory.createItems(activeRoute.getStops());
                        GeoPoint markerPosition = GeoPoint.from(((MapMarkerImpl) marker).item.getLocation());
                        int index = 0;
                        while (true) {
                            // The index is -1 when no stop shares the marker's position.
                            if (index >= items.size()) {
                                index = -1;
                                break;
                            }
                            if (markerPosition.isSameAs(GeoPoint.from(items.get(index).data.location.getPosition()))) {
                                break;
                            }
                            index++;
                        }
                        DataChunk.Element[] elements = activeRoute.routeData.chunk.elements;
                        // The trip's final destination is appended as the last list item.
                        Waypoint destination = (Waypoint) elements[elements.length - 1];
                        items.add(factory.createItem(getContextService().getComponents().repositories.pointConverter
                                .toWaypointData(destination), "",
                                DrawableKey.forResource(com.welrira.WelriRa.R.drawable.waypoint), null, 0, false, null,
                                null, null));
                        openSearchScreen(new QueryParams("", null, point, null), new MapSearchResults(items), null, index,
                                "BASE");
                        return true;
                    }
                    String name = place.getName();
                    openSearch(new QueryParams(name, null, point, null));
                } else {
                    // Stops, areas and unnamed points open a result list holding just this point.
                    openSearchResults(new QueryParams("", null, point, null),
                            new MapSearchResults(factory.createItems(Collections.singleton(point))));
                }
            }
        }
        return true;
    }

    @Override
    public boolean isButtonVisible(MapButtons.ButtonType type) {
        // Button ordinals 0 and 2 are always visible, 1 only on route and alternatives screens,
        // and all others are hidden.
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

    @Override
    public void reroute(Float value) {
        navigationManager.reroute(value);
        BacklightManagerBase.sendPermanentOn(this, 2);
    }

    @Override
    public void onWaypointSkipped(FavoriteLocation point) {
        mapController.skipWaypoint();
        RerouteState state = mapController.rerouteState;
        state.active = false;
        state.rerouting = false;
    }

    @Override
    public boolean selectAlternative(RouteAlternative alternative, RouteAlternativesInfo info) {
        if (mapController != null) {
            NavigationManager manager = navigationManager;
            if (manager != null) {
                manager.alternatives.setRequest((AlternativesRequest) null);
                changeScreen(MapScreenType.ROUTE, true);
                findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(0);
                mapController.showAlternative(alternative, info, RouteFlag.ALTERNATIVE_SINGLE_ROUTE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAlternativeHighlighted(RouteAlternativesInfo info, RouteAlternative alternative) {
        MapController controller = mapController;
        if (controller != null) {
            ((MapPresenter) controller.surface).overlays.highlight(alternative);
        }
    }

    @Override
    public void showAlternative(RouteAlternative alternative) {
        ((AlternativesFragment) overlayFragment).alternativesView.show(alternative);
    }

    @Override
    public void onRouteSelected(RouteRequest route) {
        NavigationManager manager = navigationManager;
        if (manager == null) {
            return;
        }
        // Clearing the override makes the effective action fall back to the intent's action.
        viewState.title = null;
        manager.alternatives.setRequest((AlternativesRequest) null);
        replaceScreen(MapScreenType.MAP, false, "BASE", false);
        navigationManager.start(route, getDestinationLabel(route), this, false);
    }

    @Override
    public void onPinchZoom(float oldZoom, float newZoom) {
        new EventTracker(getApplication())
                .trackScreen(getAnalyticsScreen())
                .trackAction(newZoom > oldZoom ? AnalyticsAction.PINCH_ZOOM_OUT : AnalyticsAction.PINCH_ZOOM_IN)
                .trackLabelText(FormatUtils.formatZoom((double) newZoom, getResources())).dispatch();
    }

    @Override
    public void onRouteStatus(RouteFlag event) {
        DialogFragment dialog = (DestinationDialog) getSupportFragmentManager().findFragmentByTag("destination.dialog");
        // The destination dialog is dismissed on every route event except current-route and
        // new-route status, and only when dialogs may be shown.
        if (event != RouteFlag.STATUS_CURRENT_ROUTE && event != RouteFlag.STATUS_NEW_ROUTE && dialog != null
                && canShowDialogs()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onMarkerSelected(MapMarker marker) {
        if (screenType.isSearch()) {
            MapSearchFragment fragment = (MapSearchFragment) overlayFragment;
            Waypoint place = marker != null ? ((MapMarkerImpl) marker).item.getPlace() : null;
            int index = -1;
            int position = -1;
            // The index is that of the first result whose place equals the marker's. It is -1 when
            // none matches or the marker is null.
            for (PointListItem item : fragment.resultsAdapter.items) {
                position++;
                if (item.data.location.equals(place)) {
                    index = position;
                    break;
                }
            }
            fragment.selectResult(index, true, true);
            return;
        }
    }

    @Override
    public void showSaveParkingLocationDialog(ParkingLocationSource source) {
        if (!isFinishing()) {
            SaveParkingLocationDialog dialog = new SaveParkingLocationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("extra.save_parking_location_type", source.name());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "save_parking_location_dialog");
        }
    }

    @Override
    public void setNightMode(boolean night) {
        LogCategory category = LogCategory.UI;
        (new Object[1])[0] = night;
        NightModeApplier applier = nightModeApplier;
        if (applier != null) {
            applier.apply(night);
        }
    }

    public final void showOverlay(MapScreenType type, String backStackName) {
        viewState.entryPoint = type.name();
        this.backStackName = backStackName;
        // The container stays invisible (4) until setUpScreen makes it visible (0) again, so the
        // new fragment is not seen before the screen is set up.
        findViewById(com.welrira.WelriRa.R.id.map_overlay_container).setVisibility(4);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An inclusive pop drops the named entry and everything above it, so each back stack name
        // holds at most one overlay entry. The pop and the add are both queued;
        // executePendingTransactions runs them in that order.
        fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        overlayFragment = (BaseFragment) Fragment.instantiate(this, type.fragmentClass.getName(), null);
        Fragment fragment = overlayFragment;
        // Only search fragments take arguments, so searchArguments must be assigned before a
        // search screen is shown.
        if (fragment instanceof MapSearchFragment) {
            fragment.setArguments(searchArguments);
        }
        transaction.add(com.welrira.WelriRa.R.id.map_overlay_container, overlayFragment, "map_overlay_fragment");
        transaction.addToBackStack(backStackName);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onPlanRoute(FavoriteLocation point, boolean showSettings) {
        viewState.location = point;
        planRoute(point, showSettings);
    }

    @Override
    public void reportPoi(FavoriteLocation point, PointsDetailsManager.PointsInfo info) {
        PoiForms.openReportForm(this, point, info, com.welrira.WelriRa.R.string.report_poi_mistaken);
    }

    @Override
    public void insertWaypoint(Integer index, FavoriteLocation point) {
        ContextService service = getContextService();
        service.setTarget(point);
        NavigationManager manager = service.getNavigationManager();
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
                // The index counts from the remaining waypoints: index + current waypoint (or 1) −
                // passed waypoints. With index 0, current 2 and 1 passed, the point goes in at
                // position 1.
                list.add(index.intValue() + (currentIndex != null ? currentIndex.intValue() : defaultIndex)
                        - manager.progress.passedWaypoints(), place);
            } else {
                // Without an index, the point goes just before the final destination: [A, B, C]
                // becomes [A, B, P, C].
                list.add(list.size() - 1, place);
            }
            RouteBuilder builder = new RouteBuilder(route);
            builder.route = new WaypointList(list);
            newRoute = builder.build();
            // With an explicit index, the route is replaced and downloaded at once. Without one,
            // the trip planner opens to edit the route.
            if (index != null) {
                manager.replaceRoute(new RouteBuilder(newRoute, false).build());
                startRouteDownload();
                return;
            }
            action = "action.edit.route";
        } else {
            // With no current route, a new route is planned to the single point using the default
            // route settings.
            newRoute = TripPlanner.createRouteModel(new WaypointList(new Waypoint[]{point.location}),
                    service.getComponents().repositories.routeProfiles.getDefaultSettings(),
                    new MultiRouteSettings(this)).build();
            action = "action.plan.route";
        }
        TripPlannerActivity.start(this, newRoute, action, null);
    }

    @Override
    public void setResultList(List<String> results) {
        voiceRecognition.setResultList(results);
    }

    @Override
    public void onAlternativesReady(AlternativesRequest request) {
        changeScreen(MapScreenType.ALTERNATIVES, true);
    }

    @Override
    public void onSettingsConfirmed(MultiRouteSettings settings) {
        ContextService core = getContextService();
        if (core == null) {
            return;
        }
        FavoriteLocation selectedLocation = viewState.location;
        RouteSettingsPreviewActivity.start(core, selectedLocation == null
                ? core.getComponents().repositories.pointConverter.toPointData(mapController.getCenterPlace())
                : selectedLocation, settings);
        startRouteDownload();
    }

    public View.OnClickListener createCarParksClickListener(NearbyCarParks parks) {
        return view -> {
            FavoriteLocation location = parks.location;
            if (mapController != null) {
                // A direct open clears any stored request so onServiceBound does not open it
                // again. Without a controller, the request is stored for onServiceBound.
                pendingSearchRequest = null;
                openSearchScreen(new QueryParams("", null, location, null), new MapSearchResults(parks.getItems()),
                        location, -1, "PARKING");
            } else {
                pendingSearchRequest = new PendingMapSearchRequest(new QueryParams("", null, location, null),
                        new MapSearchResults(parks.getItems()), location, -1, "PARKING");
            }
        };
    }

    @Override
    public void onCarParkSelected(NearbyCarParks parks, int index) {
        if (mapController != null) {
            pendingSearchRequest = null;
            openSearchScreen(new QueryParams("", null, null, null), new MapSearchResults(parks.getItems()),
                    parks.location, index, "PARKING");
        } else {
            pendingSearchRequest = new PendingMapSearchRequest(new QueryParams("", null, null, null),
                    new MapSearchResults(parks.getItems()), parks.location, index, "PARKING");
        }
    }

    public final void recreateOverlay(ContextService service, Configuration configuration) {
        Bundle state = new Bundle();
        // The overlay's state passes through a bundle so the rebuilt fragment keeps it.
        overlayFragment.onSaveInstanceState(state);
        showOverlay(screenType, backStackName);
        overlayFragment.onViewStateRestored(state);
        MapContainer container = (MapContainer) findViewById(com.welrira.WelriRa.R.id.map);
        container.getViewTreeObserver()
                .addOnGlobalLayoutListener(new MapSizeListener(container, configuration, (width, height) -> {
            updateMapAspectRatio(width, height);
            // Once the new size is laid out, the screen is refreshed only while navigationManager
            // is set, that is, between service bind and pause.
            if (navigationManager != null) {
                refreshScreen(false, service);
            }
        }));
    }

    public final void updateMapAspectRatio(int width, int height) {
        // The ratio is height over width: 1080 × 1920 gives about 1.78. Zero width falls back to 1
        // rather than an infinite or NaN ratio.
        float ratio = width > 0 ? (float) height / width : 1.0F;
        MapPresenter presenter = (MapPresenter) mapController.surface;
        presenter.aspectRatio = ratio;
        ZoomController zoomController = presenter.zoomController;
        float aspectRatio = presenter.aspectRatio;
        ZoomControllerImpl controllerImpl = (ZoomControllerImpl) zoomController;
        controllerImpl.aspectRatio.set(aspectRatio);
        // The zoom controller recomputes only when it already holds route geometry.
        if ((RouteGeometry) controllerImpl.geometry.get() != null) {
            controllerImpl.update();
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

    /** Alternates the GPS hint while waiting for a position to start navigation. */
    public final class GpsHintRunnable implements Runnable {
        public boolean fixing;
        public boolean stopped;
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void run() {
            // An attempt runs only while stopped is false. It is set after a success and in
            // onPause on route screens; nothing here sets it back to false.
            if (!stopped && MapViewActivity.startNavigationFor(MapViewActivity.this)) {
                MapViewActivity.this.viewState.browseMode = true;
                stopped = true;
            }
        }
    }

    public enum SmsAction {
        SEND_SMS,
        CHOOSE_CONTACT,
        NONE;

        public static MapViewActivity.SmsAction fromPermissionGranted(Boolean granted) {
            // true maps to CHOOSE_CONTACT and false to SEND_SMS.
            return granted.booleanValue() ? CHOOSE_CONTACT : SEND_SMS;
        }
    }
}
