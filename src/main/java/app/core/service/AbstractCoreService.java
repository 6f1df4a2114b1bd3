package app.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.activity.RecognitionController;
import app.archive.BackupState;
import app.backlight.BacklightManager;
import app.cache.placedetails.PlaceDetailsCache;
import app.connectivity.ConnectivityEvent;
import app.core.service.notify.NotificationSender;
import app.graphics.DrawableFactory;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import app.gps.LocationSource;
import app.job.JobExecutor;
import app.location.sharing.EncodingTokenHandler;
import app.map.tiles.request.RouteController;
import app.model2.FavoriteLocation;
import app.notifications.NotificationCenter;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.routes.actions.RouteActionController;
import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;
import app.preferences.DefaultPreferences;
import app.search.list.PointAction;

/**
 * The app's core service (ContextService is the one in use): the activities bind to it and reach
 * the app's components through it. Binding starts its initialization once: the legacy backup
 * state is read and the components refresh their stored data on a background thread, then
 * setupComponents runs on the main thread, the service counts as ready and SERVICE_INITIALIZED is
 * broadcast. KILL_ALL stops it.
 */
public abstract class AbstractCoreService extends Service implements DataSourceProvider,
        OnAsyncInitializationFinishedListener, AppServices {

    /**
     * The platform line of crash reports and device info.
     */
    public static final String DEVICE_INFO = "Android " + Build.VERSION.RELEASE;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the jobs of every screen; set by the service's injector.
     */
    public JobExecutor jobExecutor;
    /**
     * Screen brightness control; set by the service's injector.
     */
    public BacklightManager backlightManager;
    /**
     * The navigation data (settings, messages, routes); set by the service's injector.
     */
    public NavigationController navigationController;
    /**
     * Keeps the stored app data in step with the server; set by the service's injector.
     */
    public SyncManager syncManager;
    /**
     * The device's position; set by the service's injector.
     */
    public GpsLocationManager gpsLocationManager;
    /**
     * The user's registration; set by the service's injector.
     */
    public RegistrationManager registrationManager;
    /**
     * Builds the ClientConfig that the requests carry; set by the service's injector.
     */
    public RouteProvider routeProvider;
    /**
     * Plans the routes; set by the service's injector.
     */
    public RouteController routeController;
    /**
     * Draws the app's icons (point lists, services, shortcuts); set by the service's injector.
     */
    public DrawableFactory drawableFactory;
    /**
     * The Wi-Fi and mobile data state; set by the service's injector.
     */
    public ConnectivityEvent connectivityEvent;
    /**
     * The details and photos of places (car parks) loaded from the server; set by the service's
     * injector.
     */
    public PlaceDetailsCache placeDetailsCache;
    public RecognitionController recognitionController;
    /**
     * The driving-based GPS power saving (ApplicationPetrificator); set by the service's injector.
     */
    public g.a.vg.s2.api.DetectorMarker activityRecognizer;
    /**
     * The service's server connection; set by the service's injector.
     */
    public NotificationSender notificationSender;
    public PermissionChecker permissionChecker;
    public DefaultPreferences preferences;

    /**
     * What the background initialization found of a legacy export or restore.
     */
    public BackupState backupState;
    public LocationListAdapter listAdapter;
    public app.audio.SoundController soundController;
    public app.location.sharing.ShareLocationManager shareLocationManager;
    public RouteActionController routeActionController;
    public RouteCache routeCache;
    /**
     * Hands the server's messages to the screen in front.
     */
    public final NotificationCenter notifications = new NotificationCenter();
    /**
     * Gets the tokens of shared locations and routes for the screen in front; set by the
     * service's injector.
     */
    @SuppressWarnings("rawtypes")
    public EncodingTokenHandler tokenHandler;
    /**
     * Set while the roaming warning that the settings opened is shown.
     */
    public boolean fromSettings;

    public boolean initializing;
    public volatile boolean initialized;
    public volatile boolean closing;
    public boolean shuttingDown;
    public boolean restarting;

    public final BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopService();
        }
    };

    /**
     * The app's internal broadcasts (ServiceAction) that the screens send to the service.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onServiceAction(intent);
        }
    };

    /**
     * What the settings screens ask for: the clean-up of what its flags name (ResetDialogFragment's
     * items; "Default settings" sends every bit), the on-board computer's and the data counter's
     * resets, and the warning frequencies they stored; and what the point menu asks for: deleting
     * and storing a point of the lists, and the travel time to one; and a new push token.
     */
    public void onServiceAction(Intent intent) {
        if (ServiceAction.CLEANUP_SETTINGS.action.equals(intent.getAction())) {
            int flags = intent.getIntExtra("extra.reset_flags", 0);
            app.data.LocationStore points = syncManager.userLocations.routeModel;
            if ((flags & 1) != 0 && points.removeLocatedItems(true)) {
                syncManager.userLocations.notifyListener();
            }
            if ((flags & 2) != 0 && points.removeUnnamedItems(true)) {
                syncManager.userLocations.notifyListener();
            }
            if ((flags & 4) != 0 && points.removeFlaggedItems(true)) {
                syncManager.userLocations.notifyListener();
            }
            if ((flags & 8) != 0) {
                syncManager.routeHistory.reset();
            }
            if ((flags & 16) != 0) {
                syncManager.userRoutes.refreshIfChanged();
                // The route page lists what is stored, as after the route dialogs' changes.
                if (routeActionController != null) {
                    routeActionController.routeCache.refresh();
                }
            }
            if ((flags & 32) != 0) {
                resetDrivingStats();
            }
            // The settings go back to their defaults with the user's state (AppResetManager).
            if ((flags & 64) != 0) {
                ((com.welrira.services.context.ContextService) this).dataStore2.post(null);
            }
        } else if (ServiceAction.RESET_DRIVING_STATS.action.equals(intent.getAction())) {
            resetDrivingStats();
        } else if (ServiceAction.RESET_NETWORK_TRANSFER.action.equals(intent.getAction())) {
            syncManager.transferData.cancel();
        } else if (ServiceAction.UPDATE_SOUND_SETTINGS.action.equals(intent.getAction())) {
            syncManager.voiceData.voiceState.loadWarningFreqs();
        } else if (ServiceAction.DELETE_POINT.action.equals(intent.getAction())) {
            // The point menu deletes a favourite as the favourites list does: it loses its name
            // (the menu removes the saved location itself, and a recent point stays).
            app.data.RoutePlanner points = syncManager.userLocations;
            FavoriteLocation favorite = points.findWaypoint(new LocationBroadcaster(intent).location.location);
            if (favorite != null) {
                points.removeWaypoint(favorite);
            }
            refreshList();
        } else if (ServiceAction.STORE_POINT.action.equals(intent.getAction())) {
            // The point whose details the point menu opens is kept among the stored points.
            syncManager.userLocations.findLocation(new LocationBroadcaster(intent).location.location);
            refreshList();
        } else if (ServiceAction.REQUEST_TRAVEL_TIME.action.equals(intent.getAction())) {
            // The point menu's travel time check: the point's row shows the time of a route to it.
            app.model2.Waypoint point = new LocationBroadcaster(intent).location.location;
            getListAdapter().requestedTravelInfo.add(app.geo2.GeoPoint.fromCoordinate(point.getLocationInfo()));
            refreshList();
        } else if (ServiceAction.FCM_TOKEN_UPDATED.action.equals(intent.getAction())) {
            // The push token TokenSuccessListener stored goes to the server in this session.
            new app.gcm2.FirebaseTokenRegistrar().registerToken(new PersistentPreferences(this), preferences, jobExecutor);
        }
    }

    public void resetDrivingStats() {
        syncManager.drivingStats.odometers.resetAll();
        syncManager.drivingStats.lastAcceptedTime = 0L;
        syncManager.drivingStats.notifyListener();
    }

    /**
     * The ClientConfig that describes this app build and device, as the requests send it.
     */
    public app.model2.ClientConfig getClientConfig() {
        return routeProvider.getMapLayer();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new DefaultPreferences(this);
        if (permissionChecker == null) {
            permissionChecker = new ContextPermissionChecker(this);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(killAllReceiver, ServiceAction.KILL_ALL.createFilter());
        // The screens' jobs run on the executor's pools from here on.
        jobExecutor.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Starts the initialization unless it is running or done. A binder calls this when it finds
     * the service not initialized, then waits for SERVICE_INITIALIZED.
     */
    public void initializeService() {
        if (initializing || initialized || closing) {
            return;
        }
        initializing = true;
        new InitializationTask(this, this).execute(getRefreshables());
    }

    /**
     * The injected components that reload their stored data during initialization.
     */
    public Refreshable[] getRefreshables() {
        List<Refreshable> refreshables = new ArrayList<>();
        if (registrationManager != null) {
            refreshables.add(registrationManager);
        }
        if (syncManager != null) {
            refreshables.add(syncManager);
        }
        if (navigationController != null) {
            refreshables.add(navigationController);
        }
        if (gpsLocationManager != null) {
            refreshables.add(gpsLocationManager);
        }
        return refreshables.toArray(new Refreshable[0]);
    }

    @Override
    public void onAsyncInitializationFinished(AsyncData data) {
        initializing = false;
        // A service stopped meanwhile sets nothing up.
        if (closing) {
            return;
        }
        setupComponents(data);
        initialized = true;
        onFinishInit();
        ServiceAction.SERVICE_INITIALIZED.broadcast(this);
    }

    /**
     * Puts together the components once the stored data is loaded; subclasses add theirs after
     * calling this.
     */
    public void setupComponents(AsyncData data) {
        backupState = data.legacyDataRestoreManager;
        // The server connection counts its traffic into the stored transfer data, which the sync
        // manager has loaded by now.
        ((app.network.session.BaseConnection) jobExecutor.pointSource).protocol = syncManager.transferData;
        // The stored data the screens' broadcasts act on is loaded by now.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, ServiceAction.createAllFilter());
    }

    /**
     * Called once the service is ready.
     */
    public void onFinishInit() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isClosing() {
        return closing;
    }

    /**
     * Initialized and not on its way out: only then do the activities get the service.
     */
    public boolean isReady() {
        return initialized && !closing;
    }

    /**
     * Stops the service (KILL_ALL); a restart requested before opens the app again once it is
     * gone.
     */
    public void stopService() {
        closing = true;
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        closing = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        onPreDispose();
        if (initialized) {
            dispose();
        }
        if (restarting) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
        super.onDestroy();
    }

    /**
     * Runs first when the service goes away, whether or not it was initialized.
     */
    public void onPreDispose() {
    }

    /**
     * Releases what setupComponents set up.
     */
    public void dispose() {
    }

    public AbstractCoreService getCoreService() {
        return this;
    }

    /**
     * The map panels bound to the screen that listens, each with the observer that keeps its view
     * up to date; empty while no screen listens.
     */
    @SuppressWarnings("rawtypes")
    public final java.util.Map<app.map.panel.BasePresenter, app.planner.listener.MapItemListener> panelObservers = new java.util.HashMap<>();

    /**
     * Binds to the screen every map panel that it shows (BaseActivity2.isMessageState); a panel's
     * view is filled at once and again, on the main thread, whenever its state changes.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setListener(app.listing.ServiceListener screen) {
        setListening(false);
        app.ui2.AbstractMapController controller = ((com.welrira.services.context.ContextService) this).mapController;
        if (!(controller instanceof app.ui2.MapScreen) || ((app.ui2.MapScreen) controller).overlays == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final app.map.panel.BasePresenter presenter : ((app.ui2.MapScreen) controller).overlays) {
            if (!((app.listing.BaseActivity2) screen).isMessageState(presenter.getViewType())) {
                continue;
            }
            final app.map.panel.BasePresenter.Subscription binding = presenter.createBinding(screen);
            app.planner.listener.MapItemListener observer = item -> mainHandler.post(() -> binding.update(presenter.state));
            presenter.state.addObserver(observer);
            panelObservers.put(presenter, observer);
            binding.update(presenter.state);
        }
    }

    /**
     * Off, the bound panels stop updating the screen; setListener binds them again.
     */
    @SuppressWarnings("rawtypes")
    public void setListening(boolean listening) {
        if (!listening) {
            for (java.util.Map.Entry<app.map.panel.BasePresenter, app.planner.listener.MapItemListener> entry : panelObservers.entrySet()) {
                entry.getKey().state.removeObserver(entry.getValue());
            }
            panelObservers.clear();
        }
    }

    /**
     * Set by a screen that ends the app before it sends KILL_ALL.
     */
    public void setShuttingDown(boolean shuttingDown) {
        this.shuttingDown = shuttingDown;
    }

    /**
     * Set by a screen that restarts the app before it sends KILL_ALL.
     */
    public void setRestarting(boolean restarting) {
        this.restarting = restarting;
    }

    public BackupState getBackupState() {
        return backupState;
    }

    public RegistrationManager getUiState() {
        return registrationManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public DrawableFactory getDrawableFactory() {
        return drawableFactory;
    }

    public ConnectivityEvent getConnectivityEvent() {
        return connectivityEvent;
    }

    public PlaceDetailsCache getRouteState() {
        return placeDetailsCache;
    }

    public RouteController getRouteController() {
        return routeController;
    }

    public NavigationController getNavigationController() {
        return navigationController;
    }

    /**
     * The one cache of routes to the points the screens show, made on first use.
     */
    public RouteCache getTrafficCoordinator() {
        if (routeCache == null) {
            routeCache = new RouteCache(this, new AppComponents() {
                @Override
                public ServiceMarker getEventSink() {
                    return navigationController;
                }

                @Override
                public app.gps.Sink getStorage() {
                    return gpsLocationManager;
                }

                @Override
                public JobExecutor getConnector() {
                    return jobExecutor;
                }
            });
        }
        return routeCache;
    }

    @Override
    public GpsSource getStorage() {
        return gpsLocationManager;
    }

    /**
     * The device's last known position; until a fix arrives, the map's start position (the last
     * one stored, else the default).
     */
    @Override
    public app.geo2.Coordinate getConfig() {
        app.model2.LocationInfo position = gpsLocationManager != null ? gpsLocationManager.getLastLocation() : null;
        return position != null ? position.location : new app.tiles.LastLocationStore(preferences, this).getLastLocation();
    }

    /**
     * The device's position as the screens follow it.
     */
    public LocationSource getLocationSource() {
        return gpsLocationManager;
    }

    /**
     * True unless a call is ringing or going on.
     */
    public boolean isPhoneIdle() {
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephony == null || telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            // Without the phone state permission the call state is unknown.
            return true;
        }
    }

    public NotificationCenter getNotifications() {
        return notifications;
    }

    @SuppressWarnings("rawtypes")
    public EncodingTokenHandler getTokenHandler() {
        return tokenHandler;
    }

    public boolean isFromSettings() {
        return fromSettings;
    }

    /**
     * Starts the location updates once the location permission is granted: the GPS source that
     * was made without it is made again. Each screen asks; one that stands with the permission
     * stays, as a second would feed the listeners its own stale fixes.
     */
    public void startScheduler() {
        if (gpsLocationManager != null && (gpsLocationManager.gpsThread == null
                || gpsLocationManager.gpsThread instanceof app.gps.GpsLocationProvider && gpsLocationManager.hasLocationPermission())) {
            if (gpsLocationManager.gpsThread != null) {
                gpsLocationManager.gpsThread.destroy();
            }
            gpsLocationManager.refresh();
        }
    }

    /**
     * What crash reports name the user by: the registered e-mail.
     */
    public ReportSettings getReportSettings() {
        return new ReportSettings(new PersistentPreferences(this).getStringOrNull(AppPreference.REGISTRATION_EMAIL));
    }

    public AbstractCoreService getMessenger() {
        return this;
    }

    /**
     * Shows a short message from any thread.
     */
    public void showToast(final int messageId) {
        mainHandler.post(() -> Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show());
    }

    public static final class ReportSettings {

        public final String contact;

        public ReportSettings(String contact) {
            this.contact = contact;
        }
    }

    /**
     * The trip planner's state kept on the service: its entries are cleared when the server refuses
     * an optimisation with errno 5, and mode 2 is set once the planner service (id 2) is confirmed.
     * Nothing else reads it yet.
     */
    public static final class PlannerPrefs {
        public final java.util.List<Object> entries = new java.util.ArrayList<>();
        public int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    public final PlannerPrefs plannerPrefs = new PlannerPrefs();

    public PlannerPrefs getPrefs() {
        return plannerPrefs;
    }

    public NotificationSender getNotificationSender() {
        return notificationSender;
    }

    public JobExecutor getJobExecutor() {
        return jobExecutor;
    }

    public JobExecutor getConnector() {
        return jobExecutor;
    }

    public BacklightManager getRegistry() {
        return backlightManager;
    }

    public abstract String getRevisionInfo();

    public abstract String getBrandName();

    public abstract String getCrashLabel();

    /**
     * True when the service was started to run the app's startup.
     */
    public abstract boolean isStartupRequested();

    public abstract LocationListAdapter createListAdapter();

    /**
     * Makes the controller of the actions on stored routes (drive, show, edit, delete).
     */
    public abstract RouteActionController createMapProvider(RouteController controller, NavigationController manager,
            JobExecutor jobExecutor, GpsSource storage);

    /**
     * The one controller of the actions on stored routes, made on first use.
     */
    public RouteActionController getRouteActionController() {
        if (routeActionController == null) {
            routeActionController = createMapProvider(routeController, navigationController, jobExecutor, gpsLocationManager);
        }
        return routeActionController;
    }

    public RouteActionController getMapCache() {
        return getRouteActionController();
    }

    /**
     * The one sharer of the user's live location, made on first use.
     */
    public app.location.sharing.ShareLocationManager getShareLocationManager() {
        if (shareLocationManager == null) {
            shareLocationManager = new app.location.sharing.ShareLocationManager2(this, preferences, jobExecutor);
        }
        return shareLocationManager;
    }

    /**
     * The one player of the voice's samples and the user's recordings, made on first use.
     */
    public app.audio.SoundController getSoundController() {
        if (soundController == null) {
            soundController = new app.audio.SoundController(this, syncManager);
        }
        return soundController;
    }

    /**
     * The one list of points that the screens show, made on first use.
     */
    public LocationListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = createListAdapter();
        }
        return listAdapter;
    }

    /**
     * A point was picked or received: it is kept as the latest of the recent points (a favourite
     * keeps its name) and the lists of points that the screens show are redrawn.
     */
    public void onConfigure(FavoriteLocation location) {
        syncManager.userLocations.findLocation(location.location);
        refreshList();
    }

    /**
     * Builds the list of points again from the stored points and redraws it.
     */
    public void refreshList() {
        if (listAdapter != null) {
            listAdapter.loadItems();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list of points that the service's point lists show; a subclass makes the row views.
     */
    public abstract static class LocationListAdapter extends BaseAdapter {

        public final List<PointAction> items = new ArrayList<>();
        /**
         * The points whose travel time the point menu asked for.
         */
        public final java.util.Set<app.geo2.GeoPoint> requestedTravelInfo = new java.util.HashSet<>();

        /**
         * Fills the rows again from the stored points.
         */
        public abstract void loadItems();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PointAction getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
