/*
 * Runs the app's main Android service. onCreate has Dagger inject the public fields, and
 * setupComponents then wires them into the GPS listener chain, the camera and speed warnings, the
 * broadcast receivers and a GPS-lost check that repeats every three seconds; dispose and onDestroy
 * undo that wiring. onStartCommand puts the service in the foreground and records the start id,
 * which stopService compares 15 seconds later to learn whether a newer start came in.
 * getDataSource pulls a legacy app's backup through its content provider and export service,
 * keeping progress as preference status codes. ItemAdapter builds the point list rows, and clients
 * reach the instance through a binder that holds it weakly.
 */
package com.welrira.services.context;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welrira.WelriRa.R;
import com.welrira.scribe.model.LifecycleState;
import com.welrira.scribe.model.ScreenOrientation;
import com.welrira.scribe.model.events.LifecycleEvent;

import app.injection.FlavorFlags;
import app.injection.LoginType;
import app.injection.ServerVariant;
import app.archive.BackupPaths;
import app.archive.BackupState;
import app.archive.BackupUtils;
import app.archive.ZipUtils;
import app.autostart.AutostartHandler;
import app.consents.ConsentsHelper;
import app.persistence.FileStore;
import app.gcm2.FirebaseTokenRegistrar;
import app.log.RemoteLogger;
import app.audio2.MediaAudioRecorder;
import app.model2.AuthTokens;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.permission.check.ContextPermissionChecker;
import app.permission.model.PermissionCategory;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.activity.CachedActivityHistory;
import app.activity.RecognitionController;
import app.core.service.AbstractCoreService;
import app.core.service.AsyncData;
import app.core.service.BindingListener;
import app.core.service.BindingServiceConnection;
import app.filters.FilterSet;
import app.core.service.NavigationController;
import app.core.service.ServiceAction;
import app.core.service.ServiceBoundReceiver;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.billing.market.GcmService;
import app.core.service.handlers.GpsCheckTask;
import app.billing.market.GpsLostController;
import app.billing.market.GpsLostNotificationBuilder;
import app.billing.market.GpsLostNotifier;
import app.billing.market.IGpsLostHandler;
import app.billing.market.ScreenGpsStateSource;
import app.billing.market.InAppBillingController;
import app.billing.market.NoOpResultHandler;
import app.billing.market.PoorGpsNotifier;
import app.billing.market.ResultHandler;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import app.core.service.location.RouteDataService;
import app.routes.actions.RouteActionController;
import app.routes.actions.RouteDialogController;
import app.core.service.notify.NotificationSender;
import navi.notify.OfflineNotifier;
import app.map.tiles.request.RouteController;
import app.core.service.TaskRunner;
import alverio.reminder.interfaces.IAlveRioReminder;
import app.floating.FloatingIconController;
import app.floating.FloatingIconTag;
import app.search.list.AddHomeAction;
import app.search.list.ListItemFactory;
import app.search.list.PointAction;
import app.search.adapter.HintsDataHolder;
import app.search.adapter.HintsDataSource;
import app.job.JobExecutor;
import app.route.snap.SnapController;
import app.ar.ui.ButtonItemBinder;
import app.ar.ui.TutorialHint;
import app.core.ui.screens.route.CameraWarningHandler;
import app.map.di.MapIntentFactory;
import app.guidance.alerts.CameraWarningListener;
import app.ui.pointlist.adapter.MySavedLocationHolder;
import app.ui.pointlist.adapter.PointItemHolder;
import app.graphics.DrawableFactory;
import app.ui.pointlist.adapter.PointRenderer;
import app.belvanor.BelvaNorController;
import app.belvanor.BelvaNorControllerApi;
import app.ui2.ShortcutHolder;
import app.ui2.ShortcutListener;
import app.ui2.ShortcutState;
import app.util.ViewUtils;
import app.widget.provider.WidgetProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The service's fields are mostly set by the injector before super.onCreate and are used from
 * setupComponents on, so none of them should be read earlier.
 */
public class ContextService extends AbstractCoreService implements BindingListener {
    /** The old screens' name for the navigation controller, which holds the stored data. */
    public app.core.service.NavigationController getServices() {
        return getNavigationController();
    }

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AbstractCoreService.class);

    public TaskRunner dataStore2;
    public AutostartHandler bluetoothReceiver;
    /**
     * Attached to the job executor and registration manager in setupComponents, released in
     * dispose, and returned by getScheduler.
     */
    public GpsLostController listenerRegistry;
    /**
     * Builds the foreground notification; onStartCommand adds it as a listener on its own
     * controller, and stopService removes it again.
     */
    public GpsLostNotificationBuilder notificationBuilder;
    public FilterSet sessionManager;
    public LogEventSenderApi eventBus;
    public FileStore settingsStore2;
    public HintsDataSource hintsState;
    public ConsentsHelper dataRestoreState;
    public MapIntentFactory mapDataSource2;
    public BelvaNorControllerApi warningsConfig;
    public SnapController locationSource;
    public ShortcutHolder speedLimitHolder;
    /**
     * Makes the speed limit icons of the warning panels; set by the service's injector.
     */
    public ShortcutListener speedLimitIconGenerator;
    public CameraWarningListener cameraWarningListener;
    /**
     * Makes the camera warnings over the stored data (the voice, the warning types), so the
     * service takes them once the data is loaded; set by the service's injector.
     */
    public javax.inject.Provider<CameraWarningListener> cameraWarningListenerProvider;
    /**
     * The current position and the speed limit of the snapped road as the map screen's
     * speedometer takes them; set by the service's injector.
     */
    public app.gps.CurrentLocationSupplier currentLocationSupplier;
    public app.location.speeding.SpeedingInfoSupplier speedingInfoSupplier;
    public RouteDataService routeDataService;
    /**
     * The route data components the service keeps while it runs.
     */
    public final java.util.List<RouteDataService> routeDataRegistry = new java.util.ArrayList<>();
    /**
     * The map's controller (the MapScreen); set by the service's injector.
     */
    public app.ui2.AbstractMapController mapController;

    public app.ui2.AbstractMapController getMapController() {
        return this.mapController;
    }
    /**
     * Passes the server's system statistics on to the screens that show them.
     */
    public final com.welrira.services.notifications.NotificationsManager notificationsManager = new com.welrira.services.notifications.NotificationsManager();

    public com.welrira.services.notifications.NotificationsManager getNotificationsManager() {
        return this.notificationsManager;
    }
    public IAlveRioReminder contentCatalog;
    /**
     * The floating icon shown over other apps; its close action removes it.
     */
    public FloatingIconTag floatingIconTag;
    /**
     * The floating icon's default model, which shows the speed of each GPS position; set by the
     * service's injector.
     */
    public app.floating.FloatingIconListener floatingIconListener;
    /**
     * Tells the handlers when the GPS position is lost for too long; set by the service's
     * injector.
     */
    public ScreenGpsStateSource dataService;
    /**
     * Speaks the GPS-lost message while navigating; set by the service's injector.
     */
    public IGpsLostHandler dataCache;

    /**
     * The startId of the most recent onStartCommand; stopService snapshots it and compares it with
     * this field again after its delay.
     */
    public int lastStartId;

    /**
     * Set in setupComponents to the billing controller or a no-op handler, and cleared and set to
     * null in dispose.
     */
    public ResultHandler legacyProvider;
    /**
     * Takes the commands that push messages carry; set by the service's injector.
     */
    public GcmService navigationSettings;

    /**
     * Created in setupComponents and registered as a GPS-lost handler; it stays null until then,
     * which is why stopService checks it.
     */
    public PoorGpsNotifier messageHandler;

    /**
     * Removes the floating icon and broadcasts KILL_ALL; registered in setupComponents and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver closeAppReceiver;

    /**
     * Monitor that getDataSource waits on for up to three seconds per attempt while the legacy
     * export status is still 100.
     */
    public final Object waitLock = new Object();
    public final MediaAudioRecorder cacheStore = new MediaAudioRecorder(null);
    /**
     * Used by getDataSource to bind the legacy export service, with this service as the binding
     * listener whose onServiceConnected sends the first message.
     */
    public ServiceConnection legacyConnection = new BindingServiceConnection(this);

    @Override
    public RouteActionController createMapProvider(RouteController controller, NavigationController manager, JobExecutor jobExecutor, GpsSource storage) {
        // The dialog controller gets the routes, locations and remote data manager from the
        // navigation manager's data store, plus this service's map intent factory.
        return new RouteDialogController(this, jobExecutor, controller, manager.dataStore.userRoutes, manager.dataStore.userLocations, manager.dataStore.remoteDataManager, storage, mapDataSource2);
    }

    public final class ItemAdapter extends AbstractCoreService.LocationListAdapter {
        /**
         * Shared by loadItems and createItems, so saved, favourite and recent rows are all built
         * the same way.
         */
        public final ListItemFactory itemFactory = new ListItemFactory(ContextService.this);

        /**
         * The location saved from the map's menu, the favourites (or the offer to add a home when
         * none is named so), then the recent points.
         */
        @Override
        public void loadItems() {
            // The list is rebuilt from scratch on each load; without the clear, every reload would
            // append a second copy of each row.
            items.clear();
            String saved = preferences.getStringOrNull(PrefKey.MY_SAVED_LOCATION);
            if (saved != null) {
                // The saved preference is parsed into a GeoPoint and wrapped as a favourite with a
                // null label, so it renders through the saved-location row rather than as a named
                // favourite.
                Waypoint point = new Waypoint(new LocationPoint(GeoPoint.parse(saved), null), null);
                items.add(itemFactory.createSavedLocationItem(new FavoriteLocation(null, point)));
            }
            List<FavoriteLocation> favorites = syncManager.userLocations.getWaypoints();
            // A home is a favourite whose name ends with the word, as the point menu tells it.
            String home = getString(R.string.home).toLowerCase();
            boolean hasHome = false;
            for (FavoriteLocation favorite : favorites) {
                // The |= keeps the flag set once any label matches: if the string reads "home", a
                // label of "  My Home " becomes "my home" and matches, and the add-home row is
                // then left out.
                hasHome |= favorite.label.toLowerCase().trim().endsWith(home);
            }
            if (!hasHome) {
                items.add(new AddHomeAction(R.string.add_home, R.drawable.favorite_add));
            }
            // Favourites follow the saved location and the optional add-home row, so the list
            // order is saved, add-home, favourites, recent.
            items.addAll(createItems(favorites));
            List<FavoriteLocation> recent = new java.util.ArrayList<>();
            // Points with no label count as recent; labelled points from the full list are not
            // repeated here.
            for (FavoriteLocation point : syncManager.userLocations.getAllWaypoints()) {
                if (point.label == null) {
                    recent.add(point);
                }
            }
            items.addAll(createItems(recent));
        }

        /**
         * Refreshes the list as each route that a row waits for arrives.
         */
        public final app.job.ActiveResultListener<game.response.messages.RouteResponse, app.request.RouteRequest2> travelInfoCallbacks =
                new app.job.ActiveResultListener.AlwaysActive<>(new app.core.ui.lists.jobs.RoutePointListener() {
                    // Nothing is done per loaded request; the row is rebuilt through onChanged.
                    @Override
                    public void onLoaded(app.request.RouteRequest2 request) {
                    }

                    @Override
                    public void onChanged() {
                        // Each change reloads the whole list, which runs createItems again and
                        // picks up the route that has just arrived from the cache.
                        refreshList();
                    }
                });

        /**
         * The rows of the points; a point whose travel time was asked for shows it as the point
         * lists do: from the route cache, with the spinner while the route is on its way.
         */
        public List<com.welrira.ui.utils.PointListItem> createItems(List<FavoriteLocation> points) {
            // The factory's plain rows are kept unless the point's coordinate is in
            // requestedTravelInfo, in which case the row is rebuilt with distance and time.
            List<com.welrira.ui.utils.PointListItem> rows = itemFactory.createItems(points);
            for (int i = 0; i < rows.size(); i++) {
                FavoriteLocation point = rows.get(i).point;
                if (requestedTravelInfo.contains(GeoPoint.fromCoordinate(point.location.getLocationInfo()))) {
                    // The cache is asked with travelInfoCallbacks as the listener, so a route that
                    // is not yet cached triggers refreshList when it arrives.
                    app.core.service.RouteCache.RouteResult route = getTrafficCoordinator().getRoute(point, false, 1, travelInfoCallbacks);
                    // A travel time of -1 marks a route without a usable time. For example, a null
                    // route gives null texts with the spinner flag true, a route with time -1
                    // gives null texts with the flag false, and any other time gives both
                    // formatted texts.
                    boolean known = route != null && route.getTravelTime() != -1L;
                    rows.set(i, itemFactory.createItem(point,
                            known ? app.util.FormatUtils.formatDistanceShort(route.getLength().floatValue(), getResources()) : null,
                            known ? app.util.FormatUtils.formatDuration(route.getTravelTime(), getResources()) : null, route == null));
                }
            }
            return rows;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final PointAction item = this.items.get(position);
            PointRenderer holder;
            // A recycled view is reused only when its holder was made for the same action type;
            // each branch below sets the key_holder tag, so a recycled view always carries a
            // holder to cast.
            if (view != null && ((PointRenderer) view.getTag(R.id.key_holder)).getType2() == item.getAction()) {
                holder = (PointRenderer) view.getTag(R.id.key_holder);
            } else {
                // ordinals of PointAction.PointActionType
                switch (item.getAction().ordinal()) {
                    // Ordinal 0 is the saved location, which has its own holder over the shared
                    // point row layout.
                    case 0: {
                        view = View.inflate(ContextService.this, R.layout.points_list_item, null);
                        holder = new MySavedLocationHolder(view, ContextService.this.getResources());
                        view.setTag(R.id.key_holder, holder);
                        break;
                    }
                    case 2: {
                        view = View.inflate(ContextService.this, R.layout.tutorial_layout, null);
                        final View tutorialView = view;
                        // The dismissal is posted to mainHandler; it hides the view, drops this
                        // item from the adapter's items and refreshes the list.
                        Runnable onDismiss = () -> mainHandler.post(() -> {
                            tutorialView.setVisibility(View.GONE);
                            ItemAdapter.this.items.remove(item);
                            ContextService.this.refreshList();
                        });
                        holder = new TutorialHint(view, onDismiss);
                        view.setTag(R.id.key_holder, holder);
                        break;
                    }
                    case 3: {
                        view = View.inflate(ContextService.this, R.layout.list_button_with_icon, null);
                        holder = new ButtonItemBinder(view);
                        view.setTag(R.id.key_holder, holder);
                        break;
                    }
                    // Ordinal 1 and any other action types get the plain point row.
                    default: {
                        view = View.inflate(ContextService.this, R.layout.points_list_item, null);
                        holder = new PointItemHolder(view);
                        view.setTag(R.id.key_holder, holder);
                        break;
                    }
                }
            }

            // Binding runs for both reused and new views, so a recycled view always shows the
            // current item.
            holder.bind(item, ContextService.this.getDisplayContext());

            return view;
        }
    }

    /**
     * The IBinder must be the ServiceBinder that onBind returns, or the cast throws. The result is
     * null once the service has been collected, because the binder keeps only a weak reference.
     */
    public static ContextService fromBinder(IBinder iBinder) {
        return ((ContextService.ServiceBinder) iBinder).service.get();
    }

    public static class ServiceBinder extends Binder {

        /**
         * Weak, so a client that keeps the binder does not keep the service instance reachable.
         */
        public final WeakReference<ContextService> service;

        public ServiceBinder(ContextService contextService) {
            service = new WeakReference<>(contextService);
        }
    }

    public DrawableFactory getDisplayContext() {
        return drawableFactory;
    }

    public FilterSet getSessionManager() {
        return sessionManager;
    }

    /**
     * False while the phone roams with data roaming turned off, so no request gets through.
     */
    public boolean isDataTransferAllowed() {
        android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Only an explicit FALSE from the roaming setting blocks transfers while roaming. A
        // missing telephony service, no roaming, or a null setting all give true; roaming with the
        // setting FALSE gives false.
        return telephony == null || !telephony.isNetworkRoaming() || !Boolean.FALSE.equals(app.core.service.RoamingMonitor.getDataRoaming(this));
    }

    /**
     * The auth token of the registered session.
     */
    public String getSessionToken() {
        return registrationManager.authToken;
    }

    public ResultHandler getLegacyProvider() {
        return legacyProvider;
    }

    @Override
    public String getRevisionInfo() {
        return "201909171037:f666d06:397";
    }

    @Override
    public String getBrandName() {
        return "tmobile-navi";
    }

    @Override
    public String getCrashLabel() {
        return "welrira-android-release-brands";
    }

    @Override
    public void setupComponents(AsyncData asyncData) {
        // The offline notification is scheduled before the base setup, and scheduled again in
        // onDestroy.
        OfflineNotifier.scheduleNextNotification(this);
        // The base setup has to run first, because syncManager, navigationController,
        // gpsLocationManager and the other base fields used below are read only after it.
        super.setupComponents(asyncData);
        // The server messages that each login brings are added to the stored ones.
        this.navigationSettings.messages = this.syncManager.serverMessages;

        // The handlers map is used as a set with null values; dispose walks its keys to release
        // each handler and then shuts down the scheduler started here.
        this.messageHandler = new PoorGpsNotifier(this);
        ((GpsLostNotifier) this.dataService).handlers.put(this.messageHandler, null);
        ((GpsLostNotifier) this.dataService).handlers.put(this.dataCache, null);

        GpsLostNotifier notifier = (GpsLostNotifier) this.dataService;
        // The check starts at once and repeats every three seconds until dispose shuts the
        // scheduler down.
        notifier.scheduler.scheduleAtFixedRate(new GpsCheckTask(notifier), 0L, 3L, TimeUnit.SECONDS);

        this.gpsLocationManager.addListener(this.dataService);

        if (preferences.getBoolean(PrefKey.IS_SIMPLE_ROAMING_PROTECTOR)) {
            sendBroadcast(new Intent(getPackageName() + ".roamingprotector.light.ACTION_START"));
        }

        // Billing runs through the in-app controller only when the email login type is enabled;
        // otherwise a no-op handler stands in, so callers of getLegacyProvider never get null
        // after setup.
        legacyProvider = (LoginType.EMAIL.enabled) ? new InAppBillingController(this) : new NoOpResultHandler();

        this.closeAppReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    ((FloatingIconController) ContextService.this.floatingIconTag).removeIcon(windowManager);
                }
                ServiceAction.KILL_ALL.broadcast(context);
            }
        };

        registerReceiver(this.closeAppReceiver, new IntentFilter("notification.action.close_app"));

        // The injected AutostartHandler listens for Bluetooth adapter state changes and device
        // connects and disconnects; onDestroy unregisters it and tolerates it never having been
        // registered.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        this.listenerRegistry.attach(jobExecutor, registrationManager);
        registerReceiver(bluetoothReceiver, filter);

        ((HintsDataHolder) this.hintsState).controller = navigationController.recentItemsController;

        // The listener is taken from the provider here rather than injected directly, so it is
        // built once the stored data is loaded; the three models are observed only after the
        // navigator and location source are set.
        this.cameraWarningListener = this.cameraWarningListenerProvider.get();
        BelvaNorController belvaNorController = (BelvaNorController) this.warningsConfig;
        belvaNorController.warNavigator = this.cameraWarningListener;
        belvaNorController.locationSource = this.locationSource;
        belvaNorController.observeModel(belvaNorController.warningAlertModel);
        belvaNorController.observeModel(belvaNorController.warningInfoModel);
        belvaNorController.observeModel(belvaNorController.averageSpeedCheckModel);

        // The speed limit holder gets the remote data manager and the icon generator it reports
        // to.
        ShortcutState shortcutState = (ShortcutState) this.speedLimitHolder;
        shortcutState.serviceFacade = navigationController.dataStore.remoteDataManager;
        shortcutState.listener = this.speedLimitIconGenerator;

        // The camera warning handler listens to its own location storage, which is cast to the GPS
        // location manager.
        CameraWarningHandler cameraWarningHandler = (CameraWarningHandler) this.cameraWarningListener;
        ((GpsLocationManager) cameraWarningHandler.storage).addListener(cameraWarningHandler);
        // The snapper follows the positions; the route state takes it off while it applies a new
        // route and puts it back after.
        this.routeController.routeState.snapshot = this.locationSource;
        // Each of the following listeners is added to the same GPS manager, so every fix reaches
        // the snapper, the map's tile caches, the speedometer supplier and the floating icon.
        this.gpsLocationManager.addListener(this.locationSource);
        this.gpsLocationManager.addListener(this.mapController.tilesInNeighborhood);
        this.gpsLocationManager.addListener(this.mapController.routeOverviewTileCache);
        this.gpsLocationManager.addListener(this.currentLocationSupplier);
        this.gpsLocationManager.addListener(this.floatingIconListener);
        // The speed limits are read in the map's styles.
        ((app.location.speeding.BrowsingSpeedingInfoSupplier) this.speedingInfoSupplier).limits = navigationController.notifier;
        // Speeding info follows the snapped positions from locationSource rather than the raw
        // fixes.
        this.locationSource.addListener(this.speedingInfoSupplier);
        // The live-location sharer keeps the last position to send while sharing.
        this.gpsLocationManager.addListener(getShareLocationManager());
        // The on-board computer counts the distance between the fixes into the loaded odometers.
        this.gpsLocationManager.addListener(this.syncManager.drivingStats);
        // Each accepted fix is kept as the position the next start begins at, until its first fix.
        app.tiles.LastLocationStore lastLocationStore = new app.tiles.LastLocationStore(this.preferences, this);
        // Only accepted fixes that carry a position are stored, so rejected or empty updates leave
        // the last stored location in place.
        this.gpsLocationManager.addListener((accepted, position, distance, hasFix) -> {
            if (accepted && position != null) {
                lastLocationStore.setLastLocation(position.location);
            }
        });

        // The injected route data service is kept in the registry for as long as the service runs.
        routeDataRegistry.add(this.routeDataService);
        // The reminder catalog gets the job executor created by the base setup.
        this.contentCatalog.setJobExecutor(jobExecutor);
        // The map's overlay presenters need the stored data, which is loaded by now.
        this.mapController.initializeComponents();
    }

    @Override
    public void stopService() {
        // Notification 10 is cancelled on both stop paths.
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            systemService.cancel(10);
        }

        RemoteLogger.warmUp();

        int lastStartId = this.lastStartId;
        // When a reboot was requested, the flag is cleared so it fires once, and the base class's
        // stop runs instead of the delayed stop below.
        if (preferences != null && preferences.getBoolean(PrefKey.REBOOT_REQUIRED)) {
            preferences.putBoolean(PrefKey.REBOOT_REQUIRED, false);
            super.stopService();
        } else {
            notificationBuilder.controller.removeListener(notificationBuilder);
            // Removes the foreground notification posted in onStartCommand.
            stopForeground(true);
            NotificationManager systemService1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (systemService1 != null) {
                systemService1.cancel(9);
            }

            // The poor-GPS notification goes with the service.
            if (messageHandler != null) {
                messageHandler.cancelNotification();
            }

            NotificationSender sender = notificationSender;
            if (sender != null) {
                // The sender is stopped with the current start id.
                sender.stop(this.lastStartId);
            }

            // The stop waits 15 seconds. If onStartCommand ran in the meantime, for example
            // snapshot 4 against a new id 5, the GPS records are flushed and the activity
            // threshold is set with 5, and stopSelfResult(4) then leaves the running service in
            // place, since Android stops a service only for its latest start id.
            mainHandler.postDelayed(
                    () -> {
                        // a newer start command arrived in the meantime
                        if (lastStartId != this.lastStartId) {
                            GpsLocationManager storage = gpsLocationManager;
                            if (storage != null) {
                                storage.gpsSource.flushRecords(this, this.lastStartId);
                            }

                            RecognitionController mapStateManager = recognitionController;
                            if (mapStateManager != null) {
                                CachedActivityHistory trace = (CachedActivityHistory) mapStateManager.trackers.get(RecognitionController.activityTrackerKey);
                                trace.setThreshold(this.lastStartId);
                            }
                        }
                        stopSelfResult(lastStartId);
                    },
                    15000L);
        }
    }

    public MediaAudioRecorder getCacheStore() {
        return this.cacheStore;
    }

    public ConsentsHelper getRestoreState() {
        return this.dataRestoreState;
    }

    @Override
    public BackupState getDataSource() {

        BackupState bundle = new BackupState();

        // The same suffix names the legacy package, its content provider authority, its
        // preferences file and its export service action.
        String appVersionSuffix = BackupUtils.getProcessSuffix(this, "com.welrira.legacy");

        int exportResult;

        boolean restoreInitiated = preferences.getBoolean(PrefKey.PREF_LEGACY_DATA_RESTORE);

        // The restore runs only for the GETNE server variant, and only while the restore
        // preference is set; otherwise an empty BackupState is returned.
        if (ServerVariant.GETNE.enabled && restoreInitiated) {
            boolean isLegacyInstalled = true;
            String legacyPackage = "com.welrira.WelriRa" + appVersionSuffix;
            PackageManager pm = getPackageManager();

            // A missing package leaves the flag false, and the whole restore block is skipped, so
            // the restore preference stays set.
            try {
                pm.getPackageInfo(legacyPackage, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                isLegacyInstalled = false;
            }

            if (isLegacyInstalled) {
                // status codes: 100 - waiting for the legacy export, 101 - legacy data used more than once, 102 - restored
                exportResult = preferences.getInt(PrefKey.PREF_LEGACY_DATA_RESTORE_STATUS);
                // Only a pending status reads the provider; any other stored status goes straight
                // to the binding and the result mapping.
                if (exportResult == 100) {

                    BackupPaths backupPaths = new BackupPaths(this);

                    String legacyContentUri = "com.welrira.WelriRa"
                            + BackupUtils.getProcessSuffix(backupPaths.context, "com.welrira.legacy")
                            + ".provider.NaviContent";

                    String legacyMetaUri = "content://" + legacyContentUri + "/meta";
                    String legacyBlobsUri = "content://" + legacyContentUri + "/blobs";

                    String[] columns = new String[]{"*"};
                    byte[][] splitBackup;
                    byte[] combinedBackup;

                    Uri metaUri = Uri.parse(legacyMetaUri);
                    ContentResolver resolver = backupPaths.context.getContentResolver();
                    Cursor cursor = resolver.query(metaUri, columns, null, null, null);

                    // An empty or missing meta cursor keeps the status at 100, so the wait loop
                    // below polls for the export.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int backupSize = cursor.getInt(cursor.getColumnIndex("original_size"));
                        int arraysNb = cursor.getInt(cursor.getColumnIndex("blobs_count"));
                        int usageCount = cursor.getInt(cursor.getColumnIndex("usage_count"));

                        // More than one recorded use gives 101, and negative sizes or counts leave
                        // the status at 100.
                        if (usageCount > 1) {
                            exportResult = 101;
                        } else if (arraysNb < 0 || backupSize < 0) {
                            exportResult = 100;
                        } else {

                            splitBackup = new byte[arraysNb][];

                            for (int i = 0; i < arraysNb; i++) {

                                Uri blobsUri = Uri.parse(legacyBlobsUri);
                                // Each blob is fetched by its index as the selection argument; a
                                // missing row or blob becomes an empty array, so the concatenation
                                // below still lines up.
                                Cursor rows = resolver.query(blobsUri, columns, null, new String[]{Integer.toString(i)}, null);
                                byte[] blob = null;
                                if (rows != null) {
                                    if (rows.moveToFirst()) {
                                        blob = rows.getBlob(rows.getColumnIndex("blob"));
                                    }
                                    rows.close();
                                }
                                splitBackup[i] = (blob != null) ? blob : new byte[0];
                            }

                            long combinedSize = 0;
                            for (byte[] array : splitBackup) {
                                combinedSize += array.length;
                            }

                            // The size is summed as a long so it can be checked against
                            // Integer.MAX_VALUE before the array is allocated; a declared size
                            // larger than the data keeps the status at 100.
                            if (combinedSize > Integer.MAX_VALUE || backupSize > combinedSize) {
                                exportResult = 100;
                            } else {
                                combinedBackup = new byte[(int) combinedSize];

                                int arrayPos = 0;
                                for (byte[] array : splitBackup) {
                                    System.arraycopy(array, 0, combinedBackup, arrayPos, array.length);
                                    arrayPos += array.length;
                                }

                                // The concatenation is cut to the declared size. For example,
                                // blobs of 3, 4 and 2 bytes give 9 combined bytes, and
                                // original_size 8 writes the first 8.
                                byte[] finalBackup = new byte[backupSize];
                                System.arraycopy(combinedBackup, 0, finalBackup, 0, backupSize);

                                File backup = backupPaths.restoredBackupFile;
                                backup.getParentFile().mkdirs();
                                // Write, unzip and preference import failures are only logged; the
                                // status still becomes 102 once this point is reached.
                                try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(backup))) {
                                    stream.write(finalBackup);
                                    stream.flush();
                                } catch (Exception e) {
                                    BackupUtils.LOG.error("Saving byte array to file encountered a problem.", e);
                                }

                                try {
                                    ZipUtils.unzip(backupPaths.restoredBackupFile, new File(backupPaths.dataDirectory.getAbsolutePath()), true);
                                } catch (IOException e) {
                                    BackupPaths.LOG.error("Unzipping file encountered a problem.", e);
                                }

                                File sharedPreferencesFile = new File(
                                        backupPaths.dataDirectory.getAbsolutePath() + "/shared_prefs/com.welrira.WelriRa"
                                                + BackupUtils.getProcessSuffix(backupPaths.context, "com.welrira.legacy")
                                                + "_preferences.xml");

                                try {
                                    // The legacy app's shared preferences, unpacked from the
                                    // backup, are imported into this app's default preferences.
                                    BackupUtils.importPreferences(sharedPreferencesFile, new DefaultPreferences(backupPaths.context).prefs);
                                } catch (IOException exception) {
                                    BackupPaths.LOG.error("Concatenating shared preferences encountered a problem.", exception);
                                }
                                exportResult = 102;
                            }
                        }
                    } else {
                        exportResult = 100;
                    }
                }

                // The export service is bound whenever the legacy package is installed, whatever
                // the status is; its connection sends the first message in onServiceConnected.
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("com.welrira.data" + appVersionSuffix + ".ExporterService.data_export_request");
                bindService(BackupUtils.resolveService(this, serviceIntent), this.legacyConnection, Context.BIND_AUTO_CREATE);

                // wait for the legacy app to report the export status
                int attempt = 0;
                // The loop polls at most 10 times, waiting up to three seconds each, which is
                // about 30 seconds, while the status is 100. It reads a fresh DefaultPreferences
                // each time so that a status written elsewhere is seen.
                while (attempt < 10 && exportResult == 100) {
                    synchronized (this.waitLock) {
                        try {
                            this.waitLock.wait(3000L);
                        } catch (InterruptedException ie) {
                            LOG.error("Thread", ie);
                        }
                    }
                    attempt++;
                    exportResult = new DefaultPreferences(this).getInt(PrefKey.PREF_LEGACY_DATA_RESTORE_STATUS);
                }

                // A status still at 100 marks exportCompleted, 102 marks restoreCompleted, and 101
                // or any other value marks neither.
                switch (exportResult) {
                    case 100: {
                        bundle.exportCompleted = true;
                        break;
                    }
                    case 102: {
                        bundle.restoreCompleted = true;
                        break;
                    }
                    default: {
                        break;
                    }
                }

                // The restore flag is cleared and the final status stored, so the next call skips
                // the restore entirely.
                preferences.putBoolean(PrefKey.PREF_LEGACY_DATA_RESTORE, false);
                preferences.putInt(PrefKey.PREF_LEGACY_DATA_RESTORE_STATUS, exportResult);
            }
        }
        return bundle;
    }

    @Override
    public boolean isStartupRequested() {
        // Startup is refused as soon as any phone-state permission is denied; an empty permission
        // list gives true.
        for (String permission : PermissionCategory.PHONE_STATE.permissions) {
            if (((ContextPermissionChecker) permissionChecker).isPermissionDenied(permission)) {
                return false;
            }
        }

        return true;
    }

    public GpsLostController getScheduler() {
        return this.listenerRegistry;
    }

    @Override
    public AbstractCoreService.LocationListAdapter createListAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void onPreDispose() {
        // Without a notification manager nothing is cancelled. Otherwise notification 1, the
        // foreground one from onStartCommand, is cancelled along with 9 and 10.
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService == null) {
            return;
        }

        systemService.cancel(1);
        systemService.cancel(9);
        systemService.cancel(10);
    }

    @Override
    public void dispose() {
        // Undoes setupComponents: the GPS-lost controller and billing are released, each GPS-lost
        // handler is released, and the three-second check is stopped before the base dispose runs.
        listenerRegistry.release();
        legacyProvider.clear();
        legacyProvider = null;

        GpsLostNotifier notifier = (GpsLostNotifier) this.dataService;
        for (Map.Entry<IGpsLostHandler, Object> entry : notifier.handlers.entrySet()) {
            entry.getKey().release();
        }
        notifier.scheduler.shutdown();

        super.dispose();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind logs a BOUND lifecycle event and returns a new binder that holds this service
        // weakly.
        LifecycleEvent event = new LifecycleEvent(ContextService.class.getName(), LifecycleState.BOUND, ScreenOrientation.UNKNOWN, "onBind @ " + this, this + " called onBind");
        ((LogEventSender) eventBus).sendEvent(event);
        LOG.debug("onBind({}) @ {}", intent, this);
        return new ServiceBinder(this);
    }

    @Override
    public void onCreate() {
        ViewUtils.requireNotNull(this, "service");
        Application application = this.getApplication();
        dagger.android.AndroidInjector injector;

        // The application's androidInjector is preferred, with serviceInjector as the fallback. An
        // application with neither throws, so the service cannot start without injection.
        if (application instanceof dagger.android.HasAndroidInjector) {
            injector = ((dagger.android.HasAndroidInjector) application).androidInjector();
            ViewUtils.requireNotNull(injector, "%s.androidInjector() returned null", application.getClass());
        } else if (application instanceof dagger.android.HasServiceInjector) {
            injector = ((dagger.android.HasServiceInjector) application).serviceInjector();
            ViewUtils.requireNotNull(injector, "%s.serviceInjector() returned null", application.getClass());
        } else {
            throw new RuntimeException(String.format("%s does not implement %s or %s", application.getClass().getCanonicalName(), dagger.android.HasAndroidInjector.class.getCanonicalName(), dagger.android.HasServiceInjector.class.getCanonicalName()));
        }

        // Injection must come before super.onCreate so the injected fields are set before the base
        // class's creation runs.
        injector.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The offline notification is scheduled again on destroy, as it is in setupComponents.
        OfflineNotifier.scheduleNextNotification(this);
        if (closeAppReceiver != null)
            unregisterReceiver(this.closeAppReceiver);
        if (bluetoothReceiver != null) {
            // The Bluetooth receiver is injected before setupComponents registers it, so
            // unregistering can find it unregistered, and Android then throws the
            // IllegalArgumentException caught here.
            try {
                unregisterReceiver(this.bluetoothReceiver);
            } catch (IllegalArgumentException e) {
                LOG.debug("ContextService --> trying to unregister not registered receiver", e);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The bound service's binder is wrapped in a Messenger, and one message with what, arg1
        // and arg2 all 0 is sent to it.
        Messenger messenger = new Messenger(service);
        LOG.error("Legacy messenger connected");

        Message message = Message.obtain(null, 0, 0, 0);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            LOG.error("Error while sending message via service messenger", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Sets the connection field to null once the legacy service goes away.
        this.legacyConnection = null;
        LOG.error("Legacy messenger disconnected");
    }

    @Override
    public void onConfigure(FavoriteLocation location) {
        // The base handling runs first, then the widgets' lists are refreshed.
        super.onConfigure(location);
        WidgetProvider.refreshLists(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which Android passes when it restarts a sticky service, skips the
        // foreground notification and its listener; the start id is recorded in both cases.
        if (intent != null) {
            Intent dashIntent = ServiceBoundReceiver.unwrapActivityIntent(intent);
            startForeground(1, this.notificationBuilder.buildNotification(dashIntent));
            this.notificationBuilder.controller.addListener(this.notificationBuilder);
        }

        lastStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    public void forwardEvent(Integer command, AuthTokens tokens) {
        // The command and tokens are handed to the push message service injected as
        // navigationSettings.
        this.navigationSettings.onCommand(command, tokens);
    }

    @Override
    public void onFinishInit() {
        FirebaseTokenRegistrar tokenRegistrar = new FirebaseTokenRegistrar();
        // The Firebase token is registered with both preference stores and the service's connector
        // once initialisation has finished.
        tokenRegistrar.registerToken(new PersistentPreferences(this), new DefaultPreferences(this), this.getConnector());
    }

    public app.guidance.alerts.ParkingLocationStore parkingLocations;

    /**
     * The level and spot the user saved for the parked car, made on first use.
     */
    public app.guidance.alerts.ParkingLocationStore getParkingLocations() {
        // The store is created on the first call and the same instance is returned afterwards.
        if (parkingLocations == null) {
            parkingLocations = new app.guidance.alerts.ParkingLocationStore(new DefaultPreferences(this));
        }
        return parkingLocations;
    }

    /**
     * A list item that reports the HINT action; getView picks the row layout from that action's
     * ordinal.
     */
    public final class HintItem implements PointAction {

        public HintItem() {
            super();
        }

        @Override
        public PointAction.PointActionType getAction() {
            return PointAction.PointActionType.HINT;
        }

    }
}
