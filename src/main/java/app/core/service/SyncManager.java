/*
 * Builds the data managers for settings, user locations, history, voice, stats, routes and media
 * from stored JSON, saves their changes in the background, and syncs favorites, history, stored
 * routes and settings with a server by checksum. refresh must run first because it creates the
 * executor and the managers. The managers receive this object and save through handleEvent, and
 * shutdown stops the voice manager and the executor. A normal performSync makes two exchanges: a
 * probe carrying only local checksums, then, if the hashes differ, a request with data for just
 * those sections. A full sync skips the probe and, through prepareSync, clears local data and
 * sends reset checksums. resetAll clears in-memory state and deletes every stored section.
 */
package app.core.service;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import g.a.vg.media.MediaCacheManager;
import g.a.vg.messages.NaviMessagesManager;
import app.network.session.PacketExchanger;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.data.DelegatingSource;
import app.data.LocationStore;
import app.data.Marker;
import app.data.RoutePlanner;
import app.data.Tag;
import app.data.UserLocationsManagerDelegate;
import app.history.PointManager;
import app.json.JsonObject;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.SettingsSync;
import app.model2.Checksum;
import app.model2.FavoriteLocationList;
import app.model2.RouteDestinations;
import app.model2.Settings2;
import app.model2.StoredDeclarationList;
import app.model2.TripOdometers;
import app.server.request.FavoritesSettingsRequest;
import app.net.transport.Packet;
import app.devices.DeviceResolver;
import game.response.messages.SyncHashesResponse;
import app.util.AppUpdateSource;
import app.util.AppVersionStatus;
import app.util.NamedThreadFactory;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also listens for app updates; that callback sets debugMode, which refresh reads.
 */
public class SyncManager implements NotifyingManager.Listener, Refreshable, AppUpdateSource.ChangeListener {

    public MediaCacheManager mediaCache;
    public NaviMessagesManager serverMessages;
    public ProviderStateManager categoryFilter;
    public ServiceFacade remoteDataManager;
    public VoiceSampleManager voiceData;
    public RoutePlanner userLocations;
    public PointManager routeHistory;
    public NetworkTransfer transferData;
    public RouteSourceManager driveImages;
    public SettingsSync declarationManager;
    public RouteStorage userRoutes;
    public final Context context;
    public final String[] locales;
    public final Marker routeStore;
    public final StorageHolder storageHolder;
    public final DefaultPreferences preferences;
    public final PersistentPreferences settings;
    public final Tag locationStore;
    public final DeviceResolver analytics;
    public final Function1<FirebaseEvent, Unit> eventBus;
    public final GpsPositionProvider drivingStats;

    /**
     * Holds whether the version code changed on the last update; refresh reads it to start remote
     * data empty and to decide on the slow-down event.
     */
    public boolean debugMode;
    /**
     * Created in refresh; handleEvent and shutdown dereference it, so both rely on refresh having
     * run.
     */
    public ExecutorService executor;

    /**
     * Only stores dependencies; no manager or executor exists until refresh.
     */
    public SyncManager(Context context, String[] locales, StorageHolder storageHolder, DefaultPreferences preferences,
                       PersistentPreferences settings, DeviceResolver analytics, Function1<FirebaseEvent, Unit> eventBus,
                       Tag locationStore, Marker routeStore, GpsPositionProvider drivingStats) {
        this.debugMode = false;
        this.context = context;
        this.locales = locales;
        this.storageHolder = storageHolder;
        this.preferences = preferences;
        this.settings = settings;
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.locationStore = locationStore;
        this.routeStore = routeStore;
        this.drivingStats = drivingStats;
    }

    @Override
    public void onApplicationUpdated(AppVersionStatus status) {
        // Affects refresh only if it arrives first, since refresh reads debugMode while building
        // ServiceFacade.
        this.debugMode = status.versionCodeUpdated;
    }

    /**
     * Shares the monitor with handleEvent, so a save cannot be submitted halfway through shutdown.
     * Afterwards, handleEvent's isShutdown check drops saves rather than letting submit throw
     * RejectedExecutionException.
     */
    public synchronized void shutdown() {
        this.voiceData.shutdown();
        this.executor.shutdown();
    }

    @Override
    public void refresh() {
        // Made first: the managers below, and a queued action, save through handleEvent().
        this.executor = Executors.newCachedThreadPool(NamedThreadFactory.create("Settings"));
        // Each section's JSON is loaded from storageHolder, cast to SettingsStorage and keyed by
        // StorageType, and each manager gets this object as its save target.
        this.declarationManager = new SettingsSync(this.preferences, this.settings, this,
                ((SettingsStorage) this.storageHolder).load(this.context, StorageType.APPLICATION_SETTINGS), this.analytics);

        UserLocationsManagerDelegate delegate = (UserLocationsManagerDelegate) this.locationStore;
        this.userLocations = new RoutePlanner(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.USER_LOCATIONS));
        // Routes calls made through the location-store delegate to the new RoutePlanner.
        delegate.userLocationsManager = this.userLocations;
        // Runs the action that was queued until a manager was available.
        Function0<Unit> pendingAction = delegate.pendingAction;
        // When this runs, only the executor, declarationManager and userLocations have been
        // created.
        if (pendingAction != null) {
            pendingAction.invoke();
        }
        // Cleared after running so a later refresh does not repeat the action.
        delegate.pendingAction = null;
        this.categoryFilter = new ProviderStateManager(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.CATEGORY_FILTER));
        this.serverMessages = new NaviMessagesManager(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.SERVER_MESSAGES), this.context);
        this.routeHistory = new PointManager(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.ROUTE_HISTORY));
        this.voiceData = new VoiceSampleManager(this, this.context, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.VOICE_DATA), this.locales);
        JsonObject drivingStatsData = ((SettingsStorage) this.storageHolder).load(this.context, StorageType.DRIVING_STATS);
        // drivingStats is an existing object passed to the constructor: it gets this object as its
        // listener and its odometers are rebuilt from the stored JSON.
        this.drivingStats.listener = this;
        this.drivingStats.odometers = new TripOdometers(drivingStatsData);
        this.transferData = new NetworkTransfer(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.TRANSFER_DATA));
        // After an update the remote data starts from an empty JsonObject instead of the stored
        // one, and the route store's delegate is then pointed at this new manager.
        this.remoteDataManager = new ServiceFacade(this, this.debugMode ? new JsonObject() : ((SettingsStorage) this.storageHolder).load(this.context, StorageType.REMOTE_DATA));
        ((DelegatingSource) this.routeStore).delegate = this.remoteDataManager;
        this.userRoutes = new RouteStorage(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.USER_ROUTES));
        this.mediaCache = new MediaCacheManager(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.MEDIA_CACHE), this.context);
        this.driveImages = new RouteSourceManager(this, ((SettingsStorage) this.storageHolder).load(this.context, StorageType.PZU_DRIVE_IMAGE));
        File slowDownFile = VoiceSampleManager.getRecordingFile(VoiceWarningType.SLOW_DOWN_WARNING, this.context);
        // The event needs a changed version code, an existing custom slow-down recording, and the
        // check flag still unset.
        if (this.debugMode && slowDownFile.exists() && !this.settings.getBoolean(AppPreference.CUSTOM_SLOW_DOWN_AFTER_UPDATE_CHECKED)) {
            this.eventBus.invoke(FirebaseEvent.Companion.customSlowDownAfterUpdate());
        }
        // Written true on every refresh, so the event can fire only on the first refresh that
        // finds the flag unset.
        this.settings.putBoolean(AppPreference.CUSTOM_SLOW_DOWN_AFTER_UPDATE_CHECKED, true);
        // Must follow the creation of both categoryFilter and remoteDataManager above.
        this.categoryFilter.applyFilter(this.remoteDataManager.getNotes());
        this.mediaCache.removeInvalidEntries();
    }

    /**
     * Maps the calling manager to its StorageType and queues the write. The convertible is
     * captured now and serialized later on an executor thread. The cached pool may run separate
     * submissions on separate threads.
     */
    public synchronized void handleEvent(NotifyingManager notifyingManager, JsonObject.Convertible convertible) {
        StorageType storageType = StorageType.fromInstance(notifyingManager);
        Runnable saveTask = () -> ((SettingsStorage) this.storageHolder).save(this.context, storageType, convertible);
        if (!this.executor.isShutdown()) {
            this.executor.submit(saveTask);
        }
    }

    public void performSync(PacketExchanger exchanger, boolean fullSync) {
        SyncRequest request = new SyncRequest();
        boolean syncNeeded = true;
        if (!fullSync) {
            // The first exchange uses the default SyncRequest, whose only item is HASH_ONLY, so
            // prepareSync attaches local checksums and no section data.
            FavoritesSettingsRequest favoritesRequest = prepareSync(request, fullSync);
            Packet responseData = exchanger.exchange(favoritesRequest);
            // Any other reply, null included, falls back to a HASH_ONLY request, which makes
            // syncNeeded false and ends the sync.
            if (responseData instanceof SyncHashesResponse) {
                SyncHashesResponse response = (SyncHashesResponse) responseData;
                Checksum favoritesHash = response.getFavoritesHash();
                Checksum historyHash = response.getRouteHistoryHash();
                Checksum historyStorageHash = response.getStoredDeclarationDataListHash();
                Checksum declarationQueueHash = response.getSettingsHash();
                ClientEventLogger eventLogger = ClientEventLogger.getInstance();
                LogCategory2 logCategory = LogCategory2.SYNCHRONIZATION;
                // Counts fall back to 0 for any section the server did not include.
                Object[] eventLogData = {
                    response.getFavoritesHash(),
                    Integer.valueOf(response.getFavoritesUpdated() != null ? response.getFavoritesUpdated().items.length : 0),
                    response.getRouteHistoryHash(),
                    Integer.valueOf(response.getRouteHistoryUpdated() != null ? response.getRouteHistoryUpdated().getDestinationList().size() : 0),
                    Integer.valueOf(response.getRouteHistoryUpdated() != null ? response.getRouteHistoryUpdated().entries.length : 0),
                    response.getStoredDeclarationDataListHash(),
                    Integer.valueOf(response.getStoredDeclarationDataListUpdated() != null ? response.getStoredDeclarationDataListUpdated().items.length : 0)
                };
                eventLogger.logToServer(logCategory, "Synchronization", "Synchronization response with favorites: %s(%d points), frequently used: %s(%d points/%d entries), routes: %s(%d routes)", eventLogData);
                // A server history older than the local one only updates the local checksum.
                if (historyHash != null && historyHash.revision.intValue() < this.routeHistory.getHash().revision.intValue()) {
                    this.routeHistory.history.setHash(historyHash);
                }
                // Arguments go in remote-then-local pairs for favorites, history, stored routes
                // and settings; the history pair is read after the possible hash overwrite above.
                request = new SyncRequest(favoritesHash, this.userLocations.getRouteSettings(), historyHash,
                        this.routeHistory.getHash(), historyStorageHash, this.userRoutes.getRouteSummary(), declarationQueueHash,
                        this.declarationManager.currentState());
            } else {
                request = new SyncRequest();
            }
            // Becomes false only when HASH_ONLY is the sole item. If all four hash pairs match,
            // the list ends as [HASH_ONLY] and no second exchange happens. If one pair differs,
            // for example [FAVORITES], the sync proceeds.
            syncNeeded = !request.items.contains(SyncItem.HASH_ONLY) || request.items.size() != 1;
        }
        if (syncNeeded) {
            // In a full sync this is the only exchange, and prepareSync clears local data before
            // building it.
            FavoritesSettingsRequest favoritesRequest = prepareSync(request, fullSync);
            Packet responseData = exchanger.exchange(favoritesRequest);
            if (responseData instanceof SyncHashesResponse) {
                SyncHashesResponse response = (SyncHashesResponse) responseData;
                FavoriteLocationList favoritesLocationResponse = response.getFavoritesUpdated();
                RouteDestinations routeHistoryResponse = response.getRouteHistoryUpdated();
                StoredDeclarationList routeStorageResponse = response.getStoredDeclarationDataListUpdated();
                Checksum historyHash = response.getRouteHistoryHash();
                // The settings snapshot comes from the "settings.updated" attribute and is applied
                // below only when non-null.
                Settings2 settings = Settings2.fromBundle((JsonObject) response.getDefaultAttribute().entries.get("settings.updated"));
                int favoritesSize = 0;
                int historySize = 0;
                int routeStorageSize = 0;

                int historyEntries = 0;
                if (favoritesLocationResponse != null) {
                    favoritesSize = favoritesLocationResponse.items.length;
                    this.userLocations.applyRoute(favoritesLocationResponse, response.getFavoritesHash());
                }
                // History is restored only when the server sends both the entries and their hash.
                if (routeHistoryResponse != null && historyHash != null) {
                    historyEntries = routeHistoryResponse.entries.length;
                    historySize = routeHistoryResponse.getDestinationList().size();
                    this.routeHistory.restore(routeHistoryResponse, response.getRouteHistoryHash());
                }
                if (routeStorageResponse != null) {
                    routeStorageSize = routeStorageResponse.items.length;
                    RouteStorage routeStorage = this.userRoutes;
                    Checksum routeStorageHash = response.getStoredDeclarationDataListHash();
                    // The stored-routes hash is set before the data is restored, and the listener
                    // is notified only after both.
                    routeStorage.routes.setHash(routeStorageHash);
                    routeStorage.routes.restoreFrom(routeStorageResponse);
                    routeStorage.notifyListener();
                }
                ClientEventLogger eventLogger = ClientEventLogger.getInstance();
                LogCategory2 logCategory = LogCategory2.SYNCHRONIZATION;
                Object[] eventLogData = {
                    Integer.valueOf(favoritesSize),
                    response.getFavoritesHash(),
                    Integer.valueOf(historySize),
                    Integer.valueOf(historyEntries),
                    response.getRouteHistoryHash(),
                    Integer.valueOf(routeStorageSize),
                    response.getStoredDeclarationDataListHash()
                };
                eventLogger.logToServer(logCategory, "Synchronization", "Received %d favorite/recently used points (hash: %s), %d frequently used (%d entries, hash: %s), %d stored routes (hash: %s)", eventLogData);
                // The settings hash and the settings snapshot are applied independently, so either
                // can arrive without the other.
                if (response.getSettingsHash() != null) {
                    this.declarationManager.setHashState(response.getSettingsHash());
                }
                if (settings != null) {
                    this.declarationManager.applySnapshot(settings);
                }
            }
        }
    }

    /**
     * Synchronized on the same monitor as handleEvent and resetAll, so local state is not saved or
     * reset while a request is being built from it.
     */
    public final synchronized FavoritesSettingsRequest prepareSync(SyncRequest syncRequest, boolean fullSync) {
        if (fullSync) {
            // Resets the local state and sends empty checksums so the server sends everything.
            this.userRoutes.refreshIfChanged();
            this.userLocations.routeModel.removeLocated();
            this.userLocations.notifyListener();
            this.userLocations.routeModel.removeUnnamed();
            this.userLocations.notifyListener();
            this.userLocations.routeModel.removeFlagged();
            this.userLocations.notifyListener();
            this.routeHistory.reset();
            // The same checksum, with revision -1 and no bytes, goes in all four hash slots, and
            // every data slot is null; the non-full path and logging are skipped.
            Checksum fullyResetData = new Checksum(null, Integer.valueOf(-1), new byte[0]);
            return new FavoritesSettingsRequest(fullyResetData,
                    null, fullyResetData, null, fullyResetData,
                    null, fullyResetData, null);
        }
        FavoriteLocationList favoritesLocationRequest = null;
        RouteDestinations routeHistoryRequest = null;
        StoredDeclarationList storedRoutesRequest = null;
        Settings2 settings = null;
        // Ordinals map as 0 FAVORITES, 1 ROUTES_HISTORY, 2 STORED_ROUTES and 3
        // APPLICATION_SETTINGS. HASH_ONLY (4) matches no branch, so reordering SyncItem changes
        // which data is sent.
        for (SyncItem item : syncRequest.items) {
            int ordinal = item.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            settings = this.declarationManager.buildSnapshot();
                        }
                    } else {
                        storedRoutesRequest = this.userRoutes.getStoredDeclarations();
                    }
                } else {
                    routeHistoryRequest = this.routeHistory.history.snapshot();
                    if (ViewUtils.needsResolve(routeHistoryRequest)) {
                        routeHistoryRequest = ViewUtils.resolve(routeHistoryRequest);
                    }
                }
            } else {
                favoritesLocationRequest = this.userLocations.routeModel.snapshot();
                if (ViewUtils.needsResolve(favoritesLocationRequest)) {
                    favoritesLocationRequest = ViewUtils.resolve(favoritesLocationRequest);
                }
            }
        }
        // All four local checksums are always sent; data slots stay null for any section the
        // request did not list.
        FavoritesSettingsRequest request = new FavoritesSettingsRequest(this.userLocations.getRouteSettings(),
                favoritesLocationRequest, this.routeHistory.getHash(), routeHistoryRequest, this.userRoutes.routes.getHash(),
                storedRoutesRequest, this.declarationManager.currentState(), settings);
        ClientEventLogger eventLogger = ClientEventLogger.getInstance();
        LogCategory2 logCategory = LogCategory2.SYNCHRONIZATION;
        // Log values are read back from the built request's attributes, so they show what will
        // actually be sent.
        JsonObject favoritesHash = (JsonObject) request.getDefaultAttribute().entries.get("favorites.hash");
        JsonObject historyHash = (JsonObject) request.getDefaultAttribute().entries.get("route.history.hash");
        JsonObject storedRoutesHash = (JsonObject) request.getDefaultAttribute().entries.get("stored.declaration.data.list.hash");
        Object[] eventLogData = {
            favoritesHash != null ? new Checksum(favoritesHash) : null,
            Integer.valueOf(FavoriteLocationList.parse((JsonObject) request.getDefaultAttribute().entries.get("favorites")) != null
                    ? FavoriteLocationList.parse((JsonObject) request.getDefaultAttribute().entries.get("favorites")).items.length : 0),
            historyHash != null ? new Checksum(historyHash) : null,
            Integer.valueOf(request.getRouteHistory() != null ? request.getRouteHistory().getDestinationList().size() : 0),
            Integer.valueOf(request.getRouteHistory() != null ? request.getRouteHistory().entries.length : 0),
            storedRoutesHash != null ? new Checksum(storedRoutesHash) : null,
            Integer.valueOf(request.getStoredDeclarationDataList() != null ? request.getStoredDeclarationDataList().items.length : 0)
        };
        eventLogger.logToServer(logCategory, "Synchronization", "Prepared synchronisation request with favorites: %s(%d points), frequently used: %s(%d points/%d entries), routes: %s(%d routes)", eventLogData);
        return request;
    }

    /**
     * Resets stats, transfers, history, voice data, stored routes and locations in memory and
     * clears the history and route hashes. The loop then deletes stored data for every
     * StorageType, including sections whose managers are not reset here.
     */
    public synchronized void resetAll() {
        this.drivingStats.odometers.resetAll();
        // Cleared together with the odometers, before listeners are notified.
        this.drivingStats.lastAcceptedTime = 0L;
        this.drivingStats.notifyListener();
        this.transferData.cancel();
        this.routeHistory.reset();
        this.routeHistory.history.resetHash();
        VoiceSampleManager voiceSampleManager = this.voiceData;
        voiceSampleManager.voiceState.reset();
        voiceSampleManager.notifyListener();
        this.userRoutes.refreshIfChanged();
        this.userRoutes.routes.resetHash();
        this.userLocations.routeModel.removeLocatedItems(false);
        this.userLocations.notifyListener();
        this.userLocations.routeModel.removeUnnamedItems(false);
        this.userLocations.notifyListener();
        this.userLocations.routeModel.removeFlaggedItems(false);
        this.userLocations.notifyListener();
        LocationStore locationStore = this.userLocations.routeModel;
        // Replaces the favorites with an empty set after the three removals.
        locationStore.favorites = locationStore.emptyFavorites();
        // Deletion runs on the calling thread, not through the executor that handleEvent uses.
        for (StorageType kind : StorageType.values()) {
            ((SettingsStorage) this.storageHolder).delete(this.context, kind);
        }
    }

    /**
     * Lists the sections the next request must carry; the no-argument form asks for checksums
     * only.
     */
    public class SyncRequest {
        public final List<SyncItem> items = new ArrayList<>();

        public SyncRequest() {
            this.items.add(SyncItem.HASH_ONLY);
        }

        // Collects the sections whose server and local checksums differ.
        public SyncRequest(Checksum remoteFavorites, Checksum localFavorites, Checksum remoteHistory, Checksum localHistory,
                           Checksum remoteRoutes, Checksum localRoutes, Checksum remoteSettings, Checksum localSettings) {
            // Favorites are compared one way only: a local hash paired with a null server hash
            // does not add FAVORITES, whereas the other three sections are checked from both
            // sides.
            if (remoteFavorites != null && !remoteFavorites.equals(localFavorites)) {
                this.items.add(SyncItem.FAVORITES);
            }
            // Adds the section when either side's non-null hash fails to equal the other, so a
            // null server hash against a local hash also counts as different.
            if ((remoteHistory != null && !remoteHistory.equals(localHistory)) ||
                    (localHistory != null && !localHistory.equals(remoteHistory))) {
                this.items.add(SyncItem.ROUTES_HISTORY);
            }
            if ((remoteRoutes != null && !remoteRoutes.equals(localRoutes)) ||
                    (localRoutes != null && !localRoutes.equals(remoteRoutes))) {
                this.items.add(SyncItem.STORED_ROUTES);
            }
            if ((remoteSettings != null && !remoteSettings.equals(localSettings)) ||
                    (localSettings != null && !localSettings.equals(remoteSettings))) {
                this.items.add(SyncItem.APPLICATION_SETTINGS);
            }
            // HASH_ONLY is added only when nothing differs, which is the case performSync treats
            // as already in sync.
            if (this.items.isEmpty()) {
                this.items.add(SyncItem.HASH_ONLY);
            }
        }
    }

    /**
     * Declares no methods; every use casts it to SettingsStorage to load, save or delete.
     */
    public interface StorageHolder {
    }

    /**
     * Declaration order matters because prepareSync selects data by ordinal.
     */
    public enum SyncItem {
        FAVORITES,
        ROUTES_HISTORY,
        STORED_ROUTES,
        APPLICATION_SETTINGS,
        HASH_ONLY
    }


}
