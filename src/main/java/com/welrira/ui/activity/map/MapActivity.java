/*
 * Hosts the map screen: an activity that links itself to one MapActivityController on creation,
 * places the map and search fragments on each start, and opens or closes overlay panels in fixed
 * containers by MapViewType. Results from other screens, permission answers and GPS dialog choices
 * come back here and are passed to the controller, which then re-reads the GPS state or starts
 * route navigation. When the context service binds, the controller and its warning, location and
 * map listeners are attached to service-side sources; onPause and onDestroy detach parts of them
 * again. Fragment changes asked for while the instance state is saved are stored as a single
 * pending action instead of being applied.
 */
package com.welrira.ui.activity.map;

import app.map.di.BackStackListener;
import app.map.di.MapIntentFactory;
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
import app.ui3.SliderMenuAdditionInfoItem;
import app.tiles.radial.provider.InitialLocationManager;
import app.domain.DomainStateManager;
import app.domain.Screen;
import alverio.reminder.AlveRioReminder;
import alverio.reminder.interfaces.IAlveRioReminder;
import app.model2.FavoriteLocation;
import app.listing.PermissionHandler;
import app.permission.check.ContextPermissionChecker;
import com.welrira.services.context.ContextService;
import app.core.service.SyncManager;
import app.model2.RouteTypeList;
import com.welrira.services.gps.GpsStateProvider;
import g.a.vg.messages.NaviMessagesManager;
import com.welrira.services.notifications.NotificationsManager;
import app.preferences.PrefKey;
import com.welrira.ui.activity.FragmentLifecycleCallbacksAdapter;
import com.welrira.ui.activity.IFragmentLifecycleListener;
import com.welrira.ui.activity.common.ConfigChangesActivity;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import app.listing.ExtendedResultsListener;
import com.welrira.ui.activity.core.VoiceRecognitionResultAdapter;
import com.welrira.ui.activity.core.VoiceRecognitionSupportResultHandler;
import app.listing.VoiceRecognitionSupportUtil;
import app.dialogs.GpsAvailabilityDialog;
import app.map.mvvm.MapCbConfirmationFragment;
import app.map.mvvm.MapCbMenuFragment;
import app.map.mvvm.MapListenerRegistration;
import com.welrira.ui.activity.map.mvvm.LocationListenerBinding;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapOverlayPhase;
import app.map.mvvm.MapEventType;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapFragment;
import app.map.mvvm.MapMessageFragment;
import app.map.mvvm.MapViewType;
import app.map.mvvm.SpeedometerFragment;
import app.map.di.SearchPanelFragment;
import app.map.mvvm.MapZoomable;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.model2.Waypoint;
import app.search.model.Suggestion;
import app.tiles.LastLocationStore;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityController;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityPresenter;
import ui.mapoptionpanel.MapOptionPanelFragment;
import app.dialog.RouteSettingsDialog;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import app.placedetails.PlaceDetailsPanelFragment;
import app.ui.points.PointEditDialog;
import ui.search.result.panel.SearchResultPanelFragment;
import app.belvanor.BelvaNorFragment;
import app.belvanor.BelvaNorController;
import app.guidance.alerts.CameraWarningListener;
import app.route.snap.SnapController;
import app.ui2.SliderMenuAction;
import app.ui2.MainMenuHandler;
import app.ui2.SliderMenuHelper;
import app.planner.listener.RouteListener;
import app.map.render.RenderController;
import app.map.render.listener.RenderListenerTag;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Besides the presenter and panel-controller contracts the controller calls back into, this class
 * listens to dialogs, voice results and fragment lifecycle events; most callbacks cast
 * mapActivityController to MapActivityController, so the object set as controller must be that
 * concrete class or a ClassCastException follows.
 */
public final class MapActivity extends ConfigChangesActivity implements IMapActivityPresenter, IFragmentLifecycleListener, GpsAvailabilityDialog.Listener, PointEditDialog.PointSavedListener, RouteSettingsDialog.Listener, ExtendedResultsListener, VoiceRecognitionSupportResultHandler, SliderMenuAction.Executor, dagger.android.support.HasSupportFragmentInjector, app.map.speed.contract.PanelController {
    /**
     * Used with the route settings screen; on RESULT_OK, handleActivityResult reads the chosen
     * settings with RouteSettingsPreferenceActivity.getResultSettings and confirms them.
     */
    public static final int RC_ROUTE_SETTINGS = 1793;
    /**
     * Any result arriving with this request code finishes the map screen, whatever its result
     * code.
     */
    public static final int RC_INTENT_FINISH_ON_NAVIGATE = 3074;
    // Request code of the system location settings screen
    private static final int RC_LOCATION_SETTINGS = 8705;

    /**
     * Set through its setter; canHandle, doVoiceRecognition, handleActivityResult and
     * onServiceBound all delegate to it, so it must be set before those callbacks run or they
     * throw NullPointerException.
     */
    public VoiceRecognitionSupportUtil voiceRecognitionSupportUtil;
    /**
     * Linked both ways: onCreate writes this activity into the controller's activity, presenter
     * and panelController fields, and onDestroy clears them when the activity is finishing.
     */
    public IMapActivityController mapActivityController;
    public SliderMenuHelper sliderMenu;
    /**
     * Slider menu actions given to executeAction are forwarded to this handler, which is built
     * around this activity.
     */
    public final SliderMenuAction.Executor sliderMenuExecutor = new MainMenuHandler(this);
    /**
     * Told on each resume and pause; both places cast it to RenderController, so the notifier set
     * here must be one.
     */
    public RenderListenerTag renderingStateNotifier;
    /**
     * Holds at most one deferred operation; openFragment and askToTurnGpsOn overwrite it when the
     * state is already saved, so only the latest deferred request survives.
     */
    public Function0<Unit> pendingAction;
    /**
     * Supplies the download-and-navigate intent that startNavigation launches.
     */
    public MapIntentFactory mapActivityStarter;
    /**
     * Cast to AlveRioReminder and told on each resume that the map was navigated to.
     */
    public IAlveRioReminder alveRioReminder;
    // Finishes the activity when a broadcast asks for it
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast on the filter without it, or a null
            // intent, leaves the activity open.
            if (intent != null && intent.getBooleanExtra("new_map.extra.finish_activity", false)) {
                MapActivity.this.finish();
            }
        }
    };

    /** The map's parts are injected by the map component that injected this screen. */
    @Override
    public dagger.android.AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return supportFragmentProvider;
    }

    @Override
    public boolean canHandle() {
        return voiceRecognitionSupportUtil.canHandle();
    }

    @Override
    public void doVoiceRecognition() {
        voiceRecognitionSupportUtil.doVoiceRecognition();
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
    public Screen getMainScope() {
        return Screen.MAP;
    }

    public final void setRenderingStateNotifier(RenderListenerTag notifier) {
        renderingStateNotifier = notifier;
    }

    public final void setVoiceRecognitionSupportUtil(VoiceRecognitionSupportUtil util) {
        voiceRecognitionSupportUtil = util;
    }

    @Override
    public void openCBConfirmationDialog() {
        // Goes onto the back stack in the cb_menu container, so back returns to the fragment it
        // replaces; openFragment skips the replace if a confirmation fragment already sits there.
        openFragment(new MapCbConfirmationFragment(), R.id.cb_menu, "map_cb_confirmation", true);
    }

    @Override
    public void closeCBMenu() {
        // The two fragments that showView and openCBConfirmationDialog put in cb_menu are each
        // looked up by tag; for each one found, one back stack entry is popped, asynchronously as
        // popBackStack works, and the fragment is removed in its own transaction.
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
            // The listener receives this activity and is notified on every back stack change;
            // onCreate calls this once per activity instance.
            supportFragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
        }
    }

    public final void setAlveRioReminder(IAlveRioReminder reminder) {
        alveRioReminder = reminder;
    }

    public final void setMapActivityStarter(MapIntentFactory starter) {
        mapActivityStarter = starter;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to the voice recognition helper, whatever its request
        // code, before the switch below handles the codes this screen owns.
        voiceRecognitionSupportUtil.handleVoiceRecognitionResult(requestCode, resultCode, data, new VoiceRecognitionResultAdapter(this));
        switch (requestCode) {
            case RC_ROUTE_SETTINGS:
                if (resultCode == RESULT_OK) {
                    onSettingsConfirmed(RouteSettingsPreferenceActivity.getResultSettings(data));
                }
                break;
            case RC_INTENT_FINISH_ON_NAVIGATE:
                finish();
                break;
            // The result code is ignored here; the GPS state is read again from the controller's
            // provider and pushed to the controller, so a change made in the system settings is
            // picked up.
            case RC_LOCATION_SETTINGS: {
                MapActivityController controller = (MapActivityController) mapActivityController;
                controller.onGpsStateChanged(controller.gpsStateProvider.getGpsState());
                break;
            }
            default:
                // Codes this screen does not own go to the base class handler.
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies every container id that openFragment, initMapFragment and
        // initSearchFragment use, so it is set before any fragment is placed.
        setContentView(R.layout.map_activity_layout);
        // Created here and again in onAppVariantChanged; back, key, option and service binding
        // handling all read this field.
        sliderMenu = SliderMenuHelper.Companion.create(this, false);
        MapActivityController controller = (MapActivityController) mapActivityController;
        // These three back references let the controller reach this activity as Activity,
        // presenter and panel controller.
        controller.activity = this;
        controller.presenter = this;
        controller.panelController = this;
        // Initial view setup runs only on a fresh start; when restoring from a saved state the
        // restored back stack already holds the overlay, so it is not added a second time.
        if (savedInstanceState == null) {
            Activity activity = controller.activity;
            Intent intent = activity != null ? activity.getIntent() : null;
            if (intent != null) {
                IMapActivityPresenter presenter = controller.presenter;
                if (presenter != null) {
                    // The speedometer overlay is opened first, through the presenter (this
                    // activity), so it is on the back stack before any mode-specific work.
                    presenter.showView(MapViewType.MAP);
                }
                // Without a view id the map centers on the last stored location; with one, only
                // PLACE_DETAILS and SEARCH_RESULT_PANEL change anything and any other id does
                // nothing more.
                if (intent.hasExtra("extra.map.view.id")) {
                    String id = intent.getStringExtra("extra.map.view.id");
                    MapViewType mapMode = MapViewType.fromId(id);
                    switch (mapMode) {
                        case PLACE_DETAILS: {
                            // The place arrives as a data chunk under extra.location and becomes
                            // the controller's selectedPlace, which onSettingsConfirmed later
                            // falls back to as destination when no active favorite is set; the map
                            // then centers on it and the overlay is told to focus it.
                            controller.selectedPlace = new FavoriteLocation(DataChunkParcelable.fromIntent(intent, "extra.location").chunk);
                            Waypoint location = controller.selectedPlace.location;
                            Coordinate landmark = location.getLocationInfo();
                            ((MapZoomable) controller.map).centerOn(GeoPoint.fromCoordinate(landmark));
                            ((EventChannel) controller.speedOverlayHost).focusSelectedPlace();
                            ((EventChannel) controller.speedOverlayHost).send(MapEventType.FOCUS_ON_PLACE);
                            break;
                        }
                        case SEARCH_RESULT_PANEL: {
                            // For this mode the intent must carry extra.search.query, because the
                            // query's filter and text are read without a null check.
                            QueryParams query = (QueryParams) intent.getParcelableExtra("extra.search.query");
                            controller.search(query);
                            Suggestion shortcut = query.filter;
                            // A suggestion filter takes precedence for the shown text: for a query
                            // with text "caf" and a filter whose query is "Cafe", the search field
                            // shows "Cafe".
                            if (shortcut != null) {
                                controller.searchText(shortcut.query);
                                break;
                            }
                            controller.searchText(query.text);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // Cast to LastLocationStore, so the initial location manager must be that
                    // class.
                    Coordinate initialLocation = ((LastLocationStore) controller.initialLocationManager).getLastLocation();
                    ((MapZoomable) controller.map).centerOn(GeoPoint.fromCoordinate(initialLocation));
                }
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // The true flag extends the callbacks to nested fragments; of all the callbacks below
            // only onFragmentDetached does any work.
            supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacksAdapter(this), true);
        }
        setupFragmentReplaceListener();
        // The matching unregister is in onDestroy, which runs whether or not the activity is
        // finishing, so each instance registers and unregisters once.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("new_map.broadcast_intent_filter"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Collects which requested permissions are now granted by asking the delegate's checker,
        // not by reading grantResults.
        Collection<String> grantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            PermissionHandler permissionHelper = delegate;
            if (((ContextPermissionChecker) permissionHelper.rationaleChecker).isPermissionGranted(permission)) {
                grantedPermissions.add(permission);
            }
        }
        // If at least one permission is granted the controller is told, the location permission
        // check runs again and the GPS state is re-read; if none is, nothing here reacts.
        if (!grantedPermissions.isEmpty()) {
            ((MapActivityController) mapActivityController).onPermissionGranted();
            askForGpsPermissions();
            MapActivityController controller = (MapActivityController) mapActivityController;
            controller.onGpsStateChanged(controller.gpsStateProvider.getGpsState());
        }
        // The base class sees every result too, after the controller has been updated.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void goToDeviceGpsSettings() {
        // The return from the system location settings is caught in handleActivityResult under
        // RC_LOCATION_SETTINGS.
        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), RC_LOCATION_SETTINGS);
    }

    @Override
    public void onRuntimePermissionNegativeAction(String permission) {
        PermissionHandler permissionHelper = delegate;
        ContextPermissionChecker permissionManager = (ContextPermissionChecker) permissionHelper.rationaleChecker;
        // If the permission turns out to be granted after all, the controller goes on as after a
        // grant and nothing else is done.
        if (permissionManager.isPermissionGranted(permission)) {
            ((MapActivityController) mapActivityController).onPermissionGranted();
            return;
        }
        // When the system will no longer show a rationale, the delegate opens the app settings for
        // this permission; otherwise nothing more happens.
        if (!shouldShowRequestPermissionRationale(permission)) {
            permissionHelper.openAppSettings(permission);
        }
    }

    @Override
    public void onServiceBound(boolean onCreate, ContextService service) {
        // The voice helper gets the service before the base class handles the binding.
        voiceRecognitionSupportUtil.onServiceBound(service, this);
        super.onServiceBound(onCreate, service);
        MapActivityController controller = (MapActivityController) mapActivityController;
        // A controller action queued while no service was bound runs once here and is then
        // cleared, so a later bind does not run it again.
        Function0<Unit> pendingServiceAction = controller.pendingServiceAction;
        if (pendingServiceAction != null) {
            pendingServiceAction.invoke();
        }
        controller.pendingServiceAction = null;
        // From here on the controller reaches service-side parts through this stored service.
        controller.serviceComponent = service;
        // The map's taps and long presses reach the controller while the screen is shown.
        if (service.mapController != null && service.mapController.mapController instanceof app.map.render.MapOverlay) {
            ((app.map.render.MapOverlay) service.mapController.mapController).controllers.add(controller);
        }
        // This runs on every bind, so the camera warning listener is added to the snap
        // controller's listener list only when missing; a second addElement would put it in the
        // list twice.
        BelvaNorController warningsController = (BelvaNorController) controller.belvaNorController;
        SnapController locSource = warningsController.locationSource;
        CameraWarningListener warNavigator = warningsController.warNavigator;
        if (!locSource.listeners.contains(warNavigator)) {
            locSource.listeners.addElement(warNavigator);
        }
        LocationListenerBinding locationBinding = controller.locationBinding;
        RouteListener listener = locationBinding.listener;
        SnapController source = locationBinding.locationSource;
        // The route listener is attached with the same guard, and only when the binding has both a
        // listener and a source.
        if (listener != null && source != null && !source.listeners.contains(listener)) {
            source.listeners.addElement(listener);
        }
        MapListenerRegistration registration = (MapListenerRegistration) controller.mapListenerRegistration;
        // Added on every bind; when the activity is finishing, onDestroy calls dispose on the same
        // registration.
        registration.registry.addListener(registration.registeredListener);
        // The slider menu becomes an observer of the service's notifications.
        service.getNotificationsManager().addObserver(sliderMenu);
        SliderMenuHelper menu = sliderMenu;
        // The menu asks its own activity for the routing messages; when there are any, its badge
        // item becomes their listener and is refreshed at once, so the badge shows the current
        // state without waiting for a change.
        NaviMessagesManager messagesManager = menu.activity.getRoutingState();
        if (messagesManager != null) {
            SliderMenuAdditionInfoItem badgeCounter = menu.naviMessagesOption;
            messagesManager.setListener(badgeCounter);
            badgeCounter.onUpdate();
        }
    }

    @Override
    public void askForGpsPermissions() {
        // Delegates to the inherited location permission check; onRequestPermissionsResult calls
        // this again after a grant.
        checkLocationPermissions();
    }

    @Override
    public void onDestroy() {
        // Unregistered on every destroy, including ones that are not finishing, to match the
        // registration in each onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Controller links and listeners are torn down only when the activity is finishing; on
        // other destroys the controller keeps them.
        if (isFinishing()) {
            MapActivityController controller = (MapActivityController) mapActivityController;
            controller.activity = null;
            controller.presenter = null;
            controller.panelController = null;
            BelvaNorController warningsController = (BelvaNorController) controller.belvaNorController;
            // The controller leaves the warnings model listeners, and the camera warning listener
            // leaves the snap controller that onServiceBound added it to.
            warningsController.modelChangedListeners.remove(controller);
            SnapController locSource = warningsController.locationSource;
            CameraWarningListener warNavigator = warningsController.warNavigator;
            locSource.removeListener(warNavigator);
            controller.locationBinding.unbind();
            MapListenerRegistration registration = (MapListenerRegistration) controller.mapListenerRegistration;
            registration.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void askToTurnGpsOn() {
        // Showing a dialog commits a fragment transaction, which fails after the state is saved,
        // so the request is stored as the pending action that calls this method again.
        if (getStateSaved().get()) {
            // Retry once the activity state can be changed again
            setPendingAction(() -> {
                askToTurnGpsOn();
                return Unit.INSTANCE;
            });
            return;
        }
        new GpsAvailabilityDialog().show(getSupportFragmentManager(), "gps_availability_dialog");
    }

    @Override
    public void onChoice(GpsAvailabilityDialog.Choice button) {
        // A null choice is ignored.
        if (button != null) {
            switch (button) {
                // POSITIVE opens the system location settings through the presenter, which is null
                // once a finishing instance has been destroyed, so then nothing opens.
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
        // Both fragments are placed on every start; each is found by tag first, so an existing
        // instance is reused rather than recreated.
        initMapFragment();
        initSearchFragment();
    }

    @Override
    public void onResume() {
        ((RenderController) renderingStateNotifier).onMapActivityResumed();
        ((AlveRioReminder) alveRioReminder).onNavigatedToMap();
        // The renderer and the reminder are told before the base class resumes.
        super.onResume();
    }

    @Override
    public void onPause() {
        ((RenderController) renderingStateNotifier).onMapActivityPaused();
        // The controller is taken off the map overlay's controllers while paused; onServiceBound
        // is where it is added back.
        ContextService service = getContextService();
        if (service != null && service.mapController != null && service.mapController.mapController instanceof app.map.render.MapOverlay) {
            ((app.map.render.MapOverlay) service.mapController.mapController).controllers.remove(mapActivityController);
        }
        super.onPause();
    }

    @Override
    public void goToRouteNavigation(FavoriteLocation activeFavoriteLocation, MultiRouteSettings multiRouteSettings) {
        // With the preference on, a route settings dialog titled with the destination name is
        // shown and its confirmation returns through onSettingsConfirmed; with it off, the given
        // settings are confirmed at once.
        if (getPreferences().getBoolean(PrefKey.ROUTE_SETTING_DIALOG_ALLOW)) {
            ContextService contextService = getContextService();
            // Without a bound service, or once finishing, no dialog is shown and nothing else
            // happens.
            if (contextService != null && !isFinishing()) {
                SyncManager userSettings = contextService.syncManager;
                RouteTypeList routeTypes = userSettings.remoteDataManager.getItem();
                RouteSettingsDialog.newInstance(routeTypes, multiRouteSettings, getString(R.string.waypoint_to) + ": " + activeFavoriteLocation.getName())
                        .show(getSupportFragmentManager(), "dialog");
            }
        } else {
            onSettingsConfirmed(multiRouteSettings);
        }
    }

    @Override
    public void startNavigation() {
        // Hands off to the download-and-navigate screen and closes this one, which also runs
        // navigateBack through finish.
        startActivity(mapActivityStarter.createDownloadAndNavigateIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // If the slider menu handles the back key, nothing else happens.
        if (sliderMenu.handleBackKey()) {
            return;
        }
        MapActivityController controller = (MapActivityController) mapActivityController;
        // Back is sent through the overlay event channel; unless the resulting transition adds the
        // LEAVING_MAP phase, the overlay has dealt with back and the activity stays.
        if (!((EventChannel) controller.speedOverlayHost).send(MapEventType.BACK_PRESSED).getAdded().contains(MapOverlayPhase.LEAVING_MAP)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // With one entry left, such as the speedometer overlay that onCreate adds, back finishes
        // the activity instead of popping that entry and leaving the overlay container empty.
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        ((DomainStateManager) getModelState()).navigateBack();
        super.finish();
    }

    private void initMapFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looking up by tag lets a fragment restored by the fragment manager be reused; replace
        // then puts it into the map container.
        Fragment mapFragment = supportFragmentManager != null ? supportFragmentManager.findFragmentByTag("MapActivity.MAP_TAG") : null;
        if (mapFragment == null) {
            mapFragment = new MapFragment();
        }
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.map_activity_fragment_container, mapFragment, "MapActivity.MAP_TAG");
            logger.debug("open mapFragment: {}", mapFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    private void initSearchFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment searchPanelFragment = null;
        if (supportFragmentManager != null) {
            // Same reuse-by-tag rule as the map fragment, for the search container.
            searchPanelFragment = supportFragmentManager.findFragmentByTag("MapActivity.SEARCH_PANEL_TAG");
        }
        if (searchPanelFragment == null) {
            searchPanelFragment = new SearchPanelFragment();
        }
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.map_activity_search_container, searchPanelFragment, "MapActivity.SEARCH_PANEL_TAG");
            logger.debug("open searchPanelFragment: {}", searchPanelFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MapActivityController controller = (MapActivityController) mapActivityController;
        ((EventChannel) controller.speedOverlayHost).send(MapEventType.CONFIGURATION_CHANGED);
        sliderMenu.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAppVariantChanged() {
        super.onAppVariantChanged();
        // Rebuilt after the base class handles the variant change, replacing the instance made in
        // onCreate.
        sliderMenu = SliderMenuHelper.Companion.create(this, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle drawerToggle = sliderMenu.drawerToggle;
        // The drawer toggle sees the item first; the base class gets it only if the toggle did not
        // consume it.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The hardware menu key toggles the slider menu, and the key still reaches the base
            // class.
            sliderMenu.toggle();
        }
        return super.onKeyUp(keyCode, event);
    }

    public final MapViewType getMapModeByFragment(String fragmentClass) {
        // Maps a back stack entry name, which openFragment sets to the fragment's class name, to a
        // view mode: the speedometer gives MAP, the cb menu gives CB_MENU, and anything else, the
        // confirmation fragment or null included, gives UNDEFINED.
        return SpeedometerFragment.class.getName().equals(fragmentClass) ? MapViewType.MAP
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
        voiceRecognitionSupportUtil.onMoreVoiceMatchesRequested(filterPatterns);
    }

    @Override
    public void onPointSaved(FavoriteLocation favorite) {
        ((MapActivityController) mapActivityController).onFavoriteChanged(favorite);
    }

    @Override
    public void onVoiceQuerySelected(String text) {
        ((MapActivityController) mapActivityController).searchText(text);
        ((MapActivityController) mapActivityController).search(new QueryParams(text, null, null, null));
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
        logger.debug("onMultiWindowModeChanged");
    }

    @Override
    public void onCancelled() {
        ((MapActivityController) mapActivityController).activeFavoriteLocation.set(null);
    }

    @Override
    public void onSettingsConfirmed(MultiRouteSettings multiRouteSettings) {
        ContextService contextService = getContextService();
        if (contextService != null) {
            MapActivityController controller = (MapActivityController) mapActivityController;
            // The active favorite is read and cleared in one step, so a second confirmation cannot
            // reuse it; without one, the selected place's waypoint is found or created among the
            // user's locations.
            FavoriteLocation destination = controller.activeFavoriteLocation.getAndSet(null);
            if (destination == null) {
                Waypoint selectedLocation = controller.selectedPlace != null ? controller.selectedPlace.location : null;
                if (selectedLocation == null) {
                    // With neither an active favorite nor a selected place there is no
                    // destination, and navigation does not start.
                    return;
                }
                SyncManager userSettings = contextService.syncManager;
                destination = userSettings.userLocations.findOrCreateWaypoint(selectedLocation);
            }
            // Settings are applied for the destination before navigation starts; the presenter is
            // this activity, so startNavigation also finishes this screen.
            RouteSettingsPreviewActivity.applyRouteSettings(contextService, destination, multiRouteSettings);
            IMapActivityPresenter presenter = controller.presenter;
            if (presenter != null) {
                presenter.startNavigation();
            }
        }
    }

    @Override
    public void presentAddToFavoritesOption(FavoriteLocation favoriteLocation) {
        PointEditDialog.newInstance(favoriteLocation).show(getSupportFragmentManager(), "handleFavorite");
    }

    @Override
    public void showView(MapViewType mapMode) {
        // MAP and CB_MENU go onto the back stack so back can unwind them, the side panels replace
        // their container without a back stack entry, PLACE_CATEGORIES opens a separate settings
        // screen, and any other mode throws.
        switch (mapMode) {
            case MAP:
                openFragment(new SpeedometerFragment(), R.id.map_activity_overlay_container, "mapOverlayFragmentTag", true);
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
                throw new IllegalArgumentException(mapMode + " is not supported");
        }
    }

    /**
     * Closes a panel that showView opened in its container; an empty container stays as it is.
     */
    @Override
    public void closePanel(MapViewType panel) {
        // Every value not named here, MAP_MESSAGE included, maps to the message container.
        int container = panel == MapViewType.WARNING_BAR ? R.id.warning_bar_container
                : panel == MapViewType.PLACE_DETAILS ? R.id.map_place_details_panel_container
                : panel == MapViewType.SEARCH_RESULT_PANEL ? R.id.search_result_panel_container
                : panel == MapViewType.MAP_OPTION_PANEL ? R.id.map_option_panel_container : R.id.map_message_container;
        Fragment fragment = getSupportFragmentManager().findFragmentById(container);
        // While the state is saved the removal is skipped, not deferred, so the panel stays until
        // it is closed again.
        if (fragment != null && !getStateSaved().get()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public final void openFragment(Fragment fragment, int container, String tag, boolean addToBackStack) {
        // A commit after the state is saved would fail, so the whole call is stored as the pending
        // action with the same arguments.
        if (getStateSaved().get()) {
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
            logger.error("opening " + fragment + " while {} is added", currentFragment);
            // A fragment of the same class already in the container is kept and the new instance
            // dropped, so repeated showView calls add no duplicate back stack entries; the empty
            // transaction is still committed.
            if (currentFragment == null || !currentFragment.getClass().equals(fragment.getClass())) {
                transaction.replace(container, fragment, tag);
                if (addToBackStack) {
                    // The entry is named after the fragment's class, which onFragmentDetached
                    // reads back through getMapModeByFragment.
                    transaction.addToBackStack(name);
                }
            }
            logger.debug("openFragment: {}", name);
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
        // Only detaching dialog fragments change the mode: it is recomputed from the top back
        // stack entry's name, and becomes UNDEFINED when the back stack is empty because
        // fragmentClass stays null.
        if (f instanceof android.support.v4.app.DialogFragment) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // The top back stack entry is named after the class of the fragment it opened
                FragmentManager.BackStackEntry topEntry = BackStackListener.topEntry(supportFragmentManager);
                mapActivityController.updateMapMode(getMapModeByFragment(topEntry != null ? topEntry.getName() : fragmentClass));
            }
        }
    }
}
