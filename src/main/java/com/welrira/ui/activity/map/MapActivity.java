package com.welrira.ui.activity.map;

import app.map.di.BackStackListener;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.badges.BadgeCounter;
import com.welrira.geo.Landmark;
import app.tiles.radial.provider.InitialLocationManager;
import com.welrira.mvvm.Domain;
import com.welrira.mvvm.DomainManager;
import alverio.reminder.AlveRioReminder;
import alverio.reminder.interfaces.IAlveRioReminder;
import app.model2.FavoriteLocation;
import com.welrira.net.protocol.objects.PlaceLocation;
import com.welrira.net.protocol.objects.RouteTypes;
import com.welrira.permissions.PermissionManager;
import com.welrira.search.shortcuts.SearchShortcut;
import com.welrira.services.context.ContextService;
import com.welrira.services.context.IContextService;
import com.welrira.services.context.UserSettings;
import com.welrira.services.gps.GpsStateProvider;
import com.welrira.services.messages.MessagesManager;
import com.welrira.services.notifications.NotificationsManager;
import com.welrira.settings.SettingKey;
import com.welrira.ui.activity.FragmentLifecycleCallbacksAdapter;
import com.welrira.ui.activity.IFragmentLifecycleListener;
import com.welrira.ui.activity.common.ConfigChangesActivity;
import com.welrira.ui.activity.core.IPermissionHelper;
import com.welrira.ui.activity.core.PermissionHelper;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import com.welrira.ui.activity.core.VoiceRecognitionSupport;
import com.welrira.ui.activity.core.VoiceRecognitionSupportResultHandler;
import app.listing.VoiceRecognitionSupportUtil;
import com.welrira.ui.activity.dialogs.GPSAvailabilityDialog;
import app.map.mvvm.MapCbConfirmationFragment;
import app.map.mvvm.MapCbMenuFragment;
import app.map.mvvm.MapListenerRegistration;
import com.welrira.ui.activity.map.mvvm.LocationListenerBinding;
import app.map.mvvm.MapActivityController;
import com.welrira.ui.activity.map.mvvm.MapEffect;
import com.welrira.ui.activity.map.mvvm.MapEvent;
import com.welrira.ui.activity.map.mvvm.MapEventDispatcher;
import app.map.mvvm.MapFragment;
import app.map.mvvm.MapMessageFragment;
import app.map.mvvm.MapViewType;
import com.welrira.ui.activity.map.mvvm.MapOverlayFragment;
import com.welrira.ui.activity.map.mvvm.MapPositioner;
import com.welrira.ui.activity.map.mvvm.PlacePanelController;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityController;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityPresenter;
import ui.mapoptionpanel.MapOptionPanelFragment;
import com.welrira.ui.activity.menus.dialogs.PreviewRouteSettingsDialog;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import app.placedetails.PlaceDetailsPanelFragment;
import com.welrira.ui.activity.search.SearchController;
import com.welrira.ui.activity.search.fragments.ManageFavoriteDialog;
import ui.search.result.panel.SearchResultPanelFragment;
import app.belvanor.BelvaNorFragment;
import com.welrira.ui.activity.warnings.WarningsController;
import app.ui2.SliderMenuAction;
import com.welrira.ui.controller.SliderMenuActionExecutor;
import app.ui2.SliderMenuHelper;
import com.welrira.ui.location.LocationSource;
import com.welrira.ui.navigator.LocationConsumer;
import com.welrira.ui.navigator.WarningsNavigator;
import com.welrira.ui.painter.RenderingStateNotifier;
import com.welrira.ui.painter.interfaces.IRenderingStateNotifier;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MapActivity extends ConfigChangesActivity implements IMapActivityPresenter, IFragmentLifecycleListener, GPSAvailabilityDialog.GPSAvailabilityDialogListener, ManageFavoriteDialog.Listener, PreviewRouteSettingsDialog.RouteSettingsPreviewDialogListener, VoiceRecognitionSupport, VoiceRecognitionSupportResultHandler, SliderMenuAction.Executor {
    /**
     * Request codes are public so other classes can start activities whose results come back here.
     */
    public static final int RC_ROUTE_SETTINGS = 1793;
    public static final int RC_INTENT_FINISH_ON_NAVIGATE = 3074;
    // Request code of the system location settings screen
    private static final int RC_LOCATION_SETTINGS = 8705;

    public VoiceRecognitionSupportUtil voiceRecognitionSupportUtil;
    public IMapActivityController mapActivityController;
    public SliderMenuHelper sliderMenu;
    public final SliderMenuAction.Executor sliderMenuExecutor = new SliderMenuActionExecutor(this);
    public IRenderingStateNotifier renderingStateNotifier;
    /**
     * There is a single slot for work deferred while the state is saved.
     */
    public Function0<Unit> pendingAction;
    public IMapActivityStarter mapActivityStarter;
    public IAlveRioReminder alveRioReminder;
    // Finishes the activity when a broadcast asks for it
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getBooleanExtra("new_map.extra.finish_activity", false)) {
                MapActivity.this.finish();
            }
        }
    };

    @Override
    public boolean isVoiceRecognitionAvailable() {
        return voiceRecognitionSupportUtil.isVoiceRecognitionAvailable();
    }

    @Override
    public void callVoiceRecognition() {
        voiceRecognitionSupportUtil.callVoiceRecognition();
    }

    @Override
    public Function0<Unit> getPendingAction() {
        return pendingAction;
    }

    @Override
    public void setPendingAction(Function0<Unit> action) {
        pendingAction = action;
    }

    public final IMapActivityController getMapActivityController() {
        return mapActivityController;
    }

    public final void setMapActivityController(IMapActivityController controller) {
        mapActivityController = controller;
    }

    @Override
    public Domain getDomain() {
        return Domain.MAP;
    }

    public final void setRenderingStateNotifier(IRenderingStateNotifier notifier) {
        renderingStateNotifier = notifier;
    }

    public final void setVoiceRecognitionSupportUtil(VoiceRecognitionSupportUtil util) {
        voiceRecognitionSupportUtil = util;
    }

    @Override
    public void openCBConfirmationDialog() {
        // The confirmation uses the CB menu's container, so it replaces the menu and adds its own
        // back stack entry.
        openFragment(new MapCbConfirmationFragment(), R.id.cb_menu, "map_cb_confirmation", true);
    }

    @Override
    public void closeCBMenu() {
        // Each fragment found here pops one back stack entry and is removed. With both present,
        // two entries are popped.
        Fragment cbMenu = getSupportFragmentManager().findFragmentByTag("map_cb_menu");
        if (cbMenu != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().popBackStack();
            transaction.remove(cbMenu);
            transaction.commit();
        }
        Fragment cbConfirmation = getSupportFragmentManager().findFragmentByTag("map_cb_confirmation");
        if (cbConfirmation != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().popBackStack();
            transaction.remove(cbConfirmation);
            transaction.commit();
        }
    }

    private void setupFragmentReplaceListener() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            supportFragmentManager.addOnBackStackChangedListener(new MapBackStackListener(this));
        }
    }

    public final void setAlveRioReminder(IAlveRioReminder reminder) {
        alveRioReminder = reminder;
    }

    public final void setMapActivityStarter(IMapActivityStarter starter) {
        mapActivityStarter = starter;
    }

    @Override
    public void onActivityResultPostService(int requestCode, int resultCode, Intent data) {
        // Every result goes to the voice recognition helper first, including the request codes
        // handled below.
        voiceRecognitionSupportUtil.onActivityResult(requestCode, resultCode, data, this);
        switch (requestCode) {
            case RC_ROUTE_SETTINGS:
                if (resultCode == RESULT_OK) {
                    onRouteSettingsDialogFinished(RouteSettingsPreferenceActivity.getSettingsFromIntent(data));
                }
                break;
            // Any result for this request, cancel included, closes the map.
            case RC_INTENT_FINISH_ON_NAVIGATE:
                finish();
                break;
            // The result code is ignored here. The GPS state is read again because the user may
            // have changed it in the settings screen.
            case RC_LOCATION_SETTINGS: {
                MapActivityController controller = (MapActivityController) mapActivityController;
                controller.onGpsStateChanged(((GpsStateProvider) controller.gpsStateProvider).getGpsState());
                break;
            }
            default:
                super.onActivityResultPostService(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_layout);
        sliderMenu = SliderMenuHelper.Companion.create(this, false);
        MapActivityController controller = (MapActivityController) mapActivityController;
        // mapActivityController must be set before onCreate, because it is cast and dereferenced
        // here. The controller reads activity and presenter back during intent handling, so they
        // are assigned first.
        controller.activity = this;
        controller.presenter = this;
        // Intent handling runs only on a fresh start. On recreation the fragment manager restores
        // the fragments, and the map is not moved again.
        if (savedInstanceState == null) {
            Activity activity = controller.activity;
            Intent intent = activity != null ? activity.getIntent() : null;
            if (intent != null) {
                IMapActivityPresenter presenter = controller.presenter;
                if (presenter != null) {
                    // The overlay is opened in every case before any mode-specific panel. It is
                    // the one back stack entry that onBackPressed counts.
                    presenter.showView(MapViewType.MAP);
                }
                if (intent.hasExtra("extra.map.view.id")) {
                    String id = intent.getStringExtra("extra.map.view.id");
                    MapViewType mapMode = MapViewType.fromId(id);
                    switch (mapMode) {
                        case PLACE_DETAILS: {
                            // PLACE_DETAILS needs a "extra.location" data chunk holding a
                            // location; it is read without a check.
                            controller.selectedPlace = FavoriteLocation.fromDataChunk(DataChunkParcelable.fromIntent(intent, "extra.location"));
                            PlaceLocation location = controller.selectedPlace.location;
                            Landmark landmark = location.getLandmark();
                            ((MapPositioner) controller.mapPositioner).moveTo(landmark);
                            ((PlacePanelController) controller.placePanel).open();
                            ((MapEventDispatcher) controller.eventDispatcher).dispatch(MapEvent.FOCUS_ON_PLACE);
                            break;
                        }
                        case SEARCH_RESULT_PANEL: {
                            // SEARCH_RESULT_PANEL needs a "extra.search.query" parcelable, because
                            // query is dereferenced without a check.
                            QueryParams query = (QueryParams) intent.getParcelableExtra("extra.search.query");
                            ((SearchController) controller.searchController).setQuery(query);
                            // A shortcut's phrase takes precedence over the free-text phrase.
                            SearchShortcut shortcut = query.shortcut;
                            if (shortcut != null) {
                                controller.setSearchPhrase(shortcut.phrase);
                                break;
                            }
                            controller.setSearchPhrase(query.phrase);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // Without a view id the map starts at the initial location.
                    Landmark initialLocation = ((InitialLocationManager) controller.initialLocationManager).getInitialLocation();
                    ((MapPositioner) controller.mapPositioner).moveTo(initialLocation);
                }
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // true makes the callbacks also fire for child fragments nested in other fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacksAdapter(this), true);
        }
        setupFragmentReplaceListener();
        // Paired with the unregister call in onDestroy. Any local broadcast with the finish extra
        // set closes this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("new_map.broadcast_intent_filter"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Collection<String> grantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // The current grant state comes from the permission manager, not from grantResults.
            IPermissionHelper permissionHelper = getPermissionHelper();
            if (((PermissionManager) ((PermissionHelper) permissionHelper).permissionManager).isGranted(permission)) {
                grantedPermissions.add(permission);
            }
        }
        // This runs when at least one requested permission is now granted, even if others were
        // denied.
        if (!grantedPermissions.isEmpty()) {
            onPermissionsGranted();
            askForGpsPermissions();
            MapActivityController controller = (MapActivityController) mapActivityController;
            controller.onGpsStateChanged(((GpsStateProvider) controller.gpsStateProvider).getGpsState());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void goToDeviceGpsSettings() {
        // The location settings screen reports back under RC_LOCATION_SETTINGS, where the GPS
        // state is read again.
        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), RC_LOCATION_SETTINGS);
    }

    @Override
    public void onRuntimePermissionNegativeAction(String permission) {
        IPermissionHelper permissionHelper = getPermissionHelper();
        PermissionManager permissionManager = (PermissionManager) ((PermissionHelper) permissionHelper).permissionManager;
        // A negative action on a permission that is granted anyway is treated as a grant.
        if (permissionManager.isGranted(permission)) {
            ((MapActivityController) mapActivityController).onPermissionGranted();
            return;
        }
        // Once the system no longer shows a rationale, the prompt sends the user to the permission
        // settings instead.
        if (!permissionManager.shouldShowRationale(permission)) {
            activityHelper.permissionPrompter.showPermissionSettings();
        }
    }

    @Override
    public void onServiceBound(boolean onCreate, ContextService service) {
        voiceRecognitionSupportUtil.onServiceBound(service, this);
        super.onServiceBound(onCreate, service);
        MapActivityController controller = (MapActivityController) mapActivityController;
        // The action deferred until the service is bound runs once and is then cleared.
        Function0<Unit> pendingServiceAction = controller.pendingServiceAction;
        if (pendingServiceAction != null) {
            pendingServiceAction.invoke();
        }
        controller.pendingServiceAction = null;
        controller.serviceComponent = service.component;
        WarningsController warningsController = (WarningsController) controller.warningsController;
        LocationSource locSource = warningsController.locSource;
        WarningsNavigator warNavigator = warningsController.warNavigator;
        // The contains checks keep a listener from being added twice when the service binds again.
        if (!locSource.listeners.contains(warNavigator)) {
            locSource.listeners.addElement(warNavigator);
        }
        LocationListenerBinding locationBinding = (LocationListenerBinding) controller.locationBinding;
        LocationConsumer listener = locationBinding.listener;
        LocationSource source = locationBinding.locationSource;
        // Either end of the binding may be null, and then nothing is registered.
        if (listener != null && source != null && !source.listeners.contains(listener)) {
            source.listeners.addElement(listener);
        }
        MapListenerRegistration registration = (MapListenerRegistration) controller.mapListenerRegistration;
        // Unlike the two above, this registration has no duplicate check.
        registration.registry.addListener(registration.registeredListener);
        ((NotificationsManager) service.getNotificationsManager()).addObserver(sliderMenu);
        SliderMenuHelper menu = sliderMenu;
        MessagesManager messagesManager = menu.activity.getMessagesManager();
        // Without a messages manager the badge keeps its current count.
        if (messagesManager != null) {
            BadgeCounter badgeCounter = menu.badgeCounter;
            messagesManager.badgeCounter = badgeCounter;
            badgeCounter.setCount(messagesManager.getUnreadCount());
        }
    }

    @Override
    public void askForGpsPermissions() {
        requestLocationPermissions();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered on every destroy, matching the registration in every
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // The controller's links and listeners are cleared only when finishing. Otherwise they
        // stay, and onCreate sets activity and presenter again.
        if (isFinishing()) {
            MapActivityController controller = (MapActivityController) mapActivityController;
            controller.activity = null;
            controller.presenter = null;
            WarningsController warningsController = (WarningsController) controller.warningsController;
            LocationSource locSource = warningsController.locSource;
            WarningsNavigator warNavigator = warningsController.warNavigator;
            locSource.removeListener(warNavigator);
            ((LocationListenerBinding) controller.locationBinding).unbind();
            MapListenerRegistration registration = (MapListenerRegistration) controller.mapListenerRegistration;
            registration.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void askToTurnGpsOn() {
        // Showing a dialog fragment after the state is saved throws IllegalStateException, so the
        // request is deferred.
        if (getStateSavedFlag().get()) {
            // Retry once the activity state can be changed again
            setPendingAction(() -> {
                askToTurnGpsOn();
                return Unit.INSTANCE;
            });
            return;
        }
        new GPSAvailabilityDialog().show(getSupportFragmentManager(), "gps_availability_dialog");
    }

    @Override
    public void onGpsAvailabilityDialogAction(GPSAvailabilityDialog.Button button) {
        if (button != null) {
            switch (button) {
                case POSITIVE: {
                    IMapActivityPresenter presenter = ((MapActivityController) mapActivityController).presenter;
                    if (presenter != null) {
                        presenter.goToDeviceGpsSettings();
                    }
                    break;
                }
                case NEGATIVE:
                    ((MapActivityController) mapActivityController).pendingLocationAction = null;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These run on every start. A fragment already tagged is found and reused, so the
        // container keeps the same instance.
        initMapFragment();
        initSearchFragment();
    }

    @Override
    public void onResume() {
        ((RenderingStateNotifier) renderingStateNotifier).notifyResumed();
        ((AlveRioReminder) alveRioReminder).showReminderIfNeeded();
        super.onResume();
    }

    @Override
    public void onPause() {
        ((RenderingStateNotifier) renderingStateNotifier).notifyPaused();
        super.onPause();
    }

    @Override
    public void goToRouteNavigation(FavoriteLocation activeFavoriteLocation, MultiRouteSettings multiRouteSettings) {
        // When the dialog is enabled it is shown only with a bound service and while not
        // finishing, and otherwise nothing happens. When it is disabled, the given settings are
        // used directly.
        if (getSettings().getBoolean(SettingKey.ROUTE_SETTING_DIALOG_ALLOW)) {
            IContextService contextService = getContextService();
            if (contextService != null && !isFinishing()) {
                UserSettings userSettings = contextService.getUserSettings();
                RouteTypes routeTypes = userSettings.managers.routeTypesManager.getRouteTypes();
                PreviewRouteSettingsDialog.newInstance(routeTypes, multiRouteSettings, getString(R.string.waypoint_to) + ": " + activeFavoriteLocation.getName())
                        .show(getSupportFragmentManager(), "dialog");
            }
        } else {
            onRouteSettingsDialogFinished(multiRouteSettings);
        }
    }

    @Override
    public void startNavigation() {
        // finish also leaves the map domain.
        startActivity(mapActivityStarter.createNavigationIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open slider menu takes the back press first.
        if (sliderMenu.handleBackPressed()) {
            return;
        }
        MapActivityController controller = (MapActivityController) mapActivityController;
        // The controller decides whether back leaves the map. Unless its effects include
        // LEAVING_MAP, the event counts as handled here.
        if (!((MapEventDispatcher) controller.eventDispatcher).dispatch(MapEvent.BACK_PRESSED).getEffects().contains(MapEffect.LEAVING_MAP)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // When only the overlay entry opened in onCreate remains, the activity finishes instead of
        // popping it, which would empty the overlay container.
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        ((DomainManager) getDomainManager()).leaveDomain();
        super.finish();
    }

    private void initMapFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment restored under the tag is reused rather than created anew.
        Fragment mapFragment = supportFragmentManager != null ? supportFragmentManager.findFragmentByTag("MapActivity.MAP_TAG") : null;
        if (mapFragment == null) {
            mapFragment = new MapFragment();
        }
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.map_activity_fragment_container, mapFragment, "MapActivity.MAP_TAG");
            log.debug("open mapFragment: {}", mapFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    private void initSearchFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment searchPanelFragment = null;
        if (supportFragmentManager != null) {
            searchPanelFragment = supportFragmentManager.findFragmentByTag("MapActivity.SEARCH_PANEL_TAG");
        }
        if (searchPanelFragment == null) {
            searchPanelFragment = new SearchPanelFragment();
        }
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.map_activity_search_container, searchPanelFragment, "MapActivity.SEARCH_PANEL_TAG");
            log.debug("open searchPanelFragment: {}", searchPanelFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MapActivityController controller = (MapActivityController) mapActivityController;
        ((MapEventDispatcher) controller.eventDispatcher).dispatch(MapEvent.CONFIGURATION_CHANGED);
        sliderMenu.onConfigurationChanged(newConfig);
    }

    @Override
    public void onVariantChanged() {
        applyVariantLayout();
        // The helper is created again after the new layout is applied, as in onCreate after
        // setContentView.
        sliderMenu = SliderMenuHelper.Companion.create(this, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle drawerToggle = sliderMenu.drawerToggle;
        // The drawer toggle gets the item first, and the activity handles it only if the toggle
        // does not.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key toggles the slider menu and is still passed on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            sliderMenu.toggle();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Turns a back stack entry name into a map mode. Only the overlay and CB menu class names are
     * recognised; null or any other name, the CB confirmation fragment included, gives UNDEFINED.
     */
    public final MapViewType getMapModeByFragment(String fragmentClass) {
        return MapOverlayFragment.class.getName().equals(fragmentClass) ? MapViewType.MAP
                : MapCbMenuFragment.class.getName().equals(fragmentClass) ? MapViewType.CB_MENU
                : MapViewType.UNDEFINED;
    }

    @Override
    public void executeAction(SliderMenuAction action) {
        sliderMenuExecutor.executeAction(action);
    }

    @Override
    public void toggleSliderMenu() {
        sliderMenu.toggle();
    }

    @Override
    public void onMoreVoiceMatchesRequested(List<String> filterPatterns) {
        voiceRecognitionSupportUtil.requestMoreMatches(filterPatterns);
    }

    @Override
    public void onFavoriteChanged(FavoriteLocation favorite) {
        ((MapActivityController) mapActivityController).onFavoriteChanged(favorite);
    }

    @Override
    public void onVoiceQuerySelected(String text) {
        ((MapActivityController) mapActivityController).searchText(text);
    }

    @Override
    public void onVoiceMatchSelected(FavoriteLocation location) {
        ((MapActivityController) mapActivityController).selectVoiceMatch(location);
    }

    @Override
    public void onVoiceRecognitionCanceled() {
        ((MapActivityController) mapActivityController).cancelVoiceRecognition();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Toast.makeText(((MapActivityController) mapActivityController).context, "onMultiWindowModeChanged(" + isInMultiWindowMode + ")", Toast.LENGTH_SHORT).show();
        log.debug("onMultiWindowModeChanged");
    }

    @Override
    public void onRouteSettingsDialogCanceled() {
        ((MapActivityController) mapActivityController).activeFavoriteLocation.set(null);
    }

    @Override
    public void onRouteSettingsDialogFinished(MultiRouteSettings multiRouteSettings) {
        IContextService contextService = getContextService();
        if (contextService != null) {
            MapActivityController controller = (MapActivityController) mapActivityController;
            // getAndSet consumes the active favorite, so it is used for one navigation only.
            FavoriteLocation destination = controller.activeFavoriteLocation.getAndSet(null);
            // Without an active favorite the selected map location is used. With neither, nothing
            // starts.
            if (destination == null) {
                PlaceLocation selectedLocation = ((MapSelection) controller.mapSelection).selectedLocation;
                if (selectedLocation == null) {
                    return;
                }
                UserSettings userSettings = contextService.getUserSettings();
                destination = userSettings.managers.favoritesManager.createFavorite(selectedLocation);
            }
            RouteSettingsPreviewActivity.start(contextService, destination, multiRouteSettings);
            IMapActivityPresenter presenter = controller.presenter;
            if (presenter != null) {
                presenter.startNavigation();
            }
        }
    }

    @Override
    public void presentAddToFavoritesOption(FavoriteLocation favoriteLocation) {
        ManageFavoriteDialog.newInstance(favoriteLocation).show(getSupportFragmentManager(), "handleFavorite");
    }

    @Override
    public void showView(MapViewType mapMode) {
        switch (mapMode) {
            case MAP:
                // Only the overlay and the CB menu go on the back stack; the panels below replace
                // their containers without an entry.
                openFragment(new MapOverlayFragment(), R.id.map_activity_overlay_container, "mapOverlayFragmentTag", true);
                break;
            case PLACE_CATEGORIES:
                startActivity(new Intent(this, SettingsMapPoisActivity.class));
                break;
            case CB_MENU:
                openFragment(new MapCbMenuFragment(), R.id.cb_menu, "map_cb_menu", true);
                break;
            case MAP_OPTION_PANEL:
                openFragment(new MapOptionPanelFragment(), R.id.map_option_panel_container, "map_option_panel_tag", false);
                break;
            case MAP_MESSAGE:
                openFragment(new MapMessageFragment(), R.id.map_message_container, "map_message_fragment_tag", false);
                break;
            case PLACE_DETAILS:
                openFragment(new PlaceDetailsPanelFragment(), R.id.map_place_details_panel_container, "map_point_panel_tag", false);
                break;
            case SEARCH_RESULT_PANEL:
                openFragment(new SearchResultPanelFragment(), R.id.search_result_panel_container, "search_result_panel_tag", false);
                break;
            case WARNING_BAR:
                openFragment(new BelvaNorFragment(), R.id.warning_bar_container, "warning_bar_tag", false);
                break;
            default:
                // Modes without a case here, such as UNDEFINED, are rejected.
                throw new IllegalArgumentException(mapMode + " is not supported");
        }
    }

    /**
     * Opens a fragment in a container, or stores the call as the pending action when the state is
     * already saved. Only one pending action is kept, so a later deferred call replaces an earlier
     * one, including a deferred askToTurnGpsOn.
     */
    public final void openFragment(Fragment fragment, int container, String tag, boolean addToBackStack) {
        // A fragment transaction committed after the state is saved throws IllegalStateException,
        // so the call is stored for later instead.
        if (getStateSavedFlag().get()) {
            // Retry once the activity state can be changed again
            setPendingAction(() -> {
                openFragment(fragment, container, tag, addToBackStack);
                return Unit.INSTANCE;
            });
            return;
        }
        String name = fragment.getClass().getName();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(container);
            log.error("opening " + fragment + " while {} is added", currentFragment);
            // If the container already holds a fragment of the same class, nothing is replaced or
            // added to the back stack. The new instance is dropped and an empty transaction is
            // still committed.
            if (currentFragment == null || !currentFragment.getClass().equals(fragment.getClass())) {
                transaction.replace(container, fragment, tag);
                if (addToBackStack) {
                    // The entry is named with the fragment's class name, which
                    // getMapModeByFragment turns back into a mode.
                    transaction.addToBackStack(name);
                }
            }
            log.debug("openFragment: {}", name);
            transaction.commit();
        }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        String fragmentClass = null;
        // Only detaches of fragments of this type refresh the map mode.
        if (f instanceof android.support.v4.app.DialogFragment) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // The top back stack entry is named after the class of the fragment it opened
                FragmentManager.BackStackEntry topEntry = BackStackListener.topEntry(supportFragmentManager);
                // With an empty back stack the name stays null, which maps to UNDEFINED.
                mapActivityController.updateMapMode(getMapModeByFragment(topEntry != null ? topEntry.getName() : fragmentClass));
            }
        }
    }
}
