package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.DelegatingSource;
import app.data.UserLocationsManagerDelegate;
import app.devices.BluetoothDeviceResolver;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.FavoriteLocationList;
import app.model2.Waypoint;
import app.net.transport.Packet;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.preferences.DefaultPreferences;
import ui.floatingicon.FloatingIcons;
import app.preferences.PersistentPreferences;
import app.server.request.FavoritesSettingsRequest;
import game.response.messages.SyncHashesResponse;
import kotlin.Unit;
import server.NavigationServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sync after sign-in: the session hands the exchanger to SyncManager.performSync, which compares
 * the server's checksums with the local ones and exchanges the sections that differ.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private SyncManager sync;
    private UserLocationsManagerDelegate delegate;
    private final List<FavoritesSettingsRequest> sent = new ArrayList<>();
    private final List<SyncHashesResponse> replies = new ArrayList<>();
    private final PacketExchanger server = new PacketExchanger(null, null) {
        @Override
        public Packet exchange(Packet p) {
            sent.add((FavoritesSettingsRequest) p);
            return replies.remove(0);
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        delegate = new UserLocationsManagerDelegate();
        sync = new SyncManager(context, new String[]{"en"}, new SettingsStorage(), new DefaultPreferences(context),
                new PersistentPreferences(context), new BluetoothDeviceResolver(), event -> Unit.INSTANCE,
                delegate, new DelegatingSource(), new GpsPositionProvider());
        sync.refresh();
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    private static List<String> labels(List<FavoriteLocation> points) {
        List<String> labels = new ArrayList<>();
        for (FavoriteLocation point : points) {
            labels.add(point.label);
        }
        return labels;
    }

    /** A reply that names the local checksums of history, routes and settings. */
    private SyncHashesResponse replyWithLocalHashes() {
        SyncHashesResponse reply = new SyncHashesResponse();
        JsonObject attrs = reply.getDefaultAttribute();
        attrs.putObject("route.history.hash", sync.routeHistory.getHash());
        attrs.putObject("stored.declaration.data.list.hash", sync.userRoutes.routes.getHash());
        attrs.putObject("settings.hash", sync.declarationManager.currentState());
        return reply;
    }

    private SyncManager restart() {
        Context context = RuntimeEnvironment.getApplication();
        SyncManager restarted = new SyncManager(context, new String[]{"en"}, new SettingsStorage(), new DefaultPreferences(context),
                new PersistentPreferences(context), new BluetoothDeviceResolver(), event -> Unit.INSTANCE,
                new UserLocationsManagerDelegate(), new DelegatingSource(), new GpsPositionProvider());
        restarted.refresh();
        return restarted;
    }

    /** Each change is saved off the main thread; the next start loads it, or its backup. */
    @Test
    public void savedFavouritesAreThereAfterARestartEvenWhenTheLastWriteBroke() throws Exception {
        sync.userLocations.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");
        sync.executor.shutdown();
        assertTrue(sync.executor.awaitTermination(1, TimeUnit.SECONDS));
        assertEquals("[Home]", labels(restart().userLocations.getWaypoints()).toString());

        // A write cut short: the good file was moved aside and the new one is garbage.
        Context context = RuntimeEnvironment.getApplication();
        File primary = SettingsStorage.primaryFile(context, StorageType.USER_LOCATIONS);
        assertTrue(primary.renameTo(SettingsStorage.backupFile(context, StorageType.USER_LOCATIONS)));
        try (FileOutputStream out = new FileOutputStream(primary)) {
            out.write(new byte[]{(byte) 0xff, 0x13, 0x37});
        }
        assertEquals("[Home]", labels(restart().userLocations.getWaypoints()).toString());
    }

    @Test
    public void savedFavouritesAreThereAfterARestartWhenTheLastWriteStoppedAfterMovingTheFileAside() throws Exception {
        sync.userLocations.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");
        sync.executor.shutdown();
        assertTrue(sync.executor.awaitTermination(1, TimeUnit.SECONDS));

        // The good file was moved aside and the new one was never written.
        Context context = RuntimeEnvironment.getApplication();
        File primary = SettingsStorage.primaryFile(context, StorageType.USER_LOCATIONS);
        assertTrue(primary.renameTo(SettingsStorage.backupFile(context, StorageType.USER_LOCATIONS)));
        assertEquals("[Home]", labels(restart().userLocations.getWaypoints()).toString());
    }

    /** A place saved before the places were loaded is saved once they are. */
    @Test
    public void aFavouriteQueuedBeforeTheFirstLoadIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserLocationsManagerDelegate waiting = new UserLocationsManagerDelegate();
        waiting.pendingAction = () -> {
            waiting.userLocationsManager.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");
            return Unit.INSTANCE;
        };
        SyncManager loading = new SyncManager(context, new String[]{"en"}, new SettingsStorage(), new DefaultPreferences(context),
                new PersistentPreferences(context), new BluetoothDeviceResolver(), event -> Unit.INSTANCE,
                waiting, new DelegatingSource(), new GpsPositionProvider());
        loading.refresh();
        loading.executor.shutdown();
        assertTrue(loading.executor.awaitTermination(1, TimeUnit.SECONDS));
        assertEquals("[Home]", labels(restart().userLocations.getWaypoints()).toString());
    }

    @Test
    public void favouritesThatDifferFromTheServerAreSentAndReplacedByTheServerList() {
        assertTrue(delegate.userLocationsManager == sync.userLocations);
        sync.userLocations.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");

        Checksum serverHash = new Checksum(7L, 7, new byte[]{1, 2, 3});
        SyncHashesResponse hashes = replyWithLocalHashes();
        hashes.getDefaultAttribute().putObject("favorites.hash", serverHash);
        SyncHashesResponse data = new SyncHashesResponse();
        data.getDefaultAttribute().putObject("favorites.hash", serverHash);
        data.getDefaultAttribute().putObject("favorites.updated", new FavoriteLocationList(new FavoriteLocation[]{
                new FavoriteLocation("Home", point(52.23, 21.01)), new FavoriteLocation("Work", point(52.25, 21.05))}));
        replies.add(hashes);
        replies.add(data);

        sync.performSync(server, false);

        assertEquals(2, sent.size());
        // The first request carries checksums only, the second the local favourites.
        assertNull(sent.get(0).getDefaultAttribute().entries.get("favorites"));
        FavoriteLocationList uploaded = FavoriteLocationList.parse(
                (JsonObject) sent.get(1).getDefaultAttribute().entries.get("favorites"));
        assertEquals("Home", uploaded.items[0].label);
        assertEquals("[Home, Work]", labels(sync.userLocations.getWaypoints()).toString());
        assertEquals(serverHash, sync.userLocations.getRouteSettings());
    }

    @Test
    public void aFavouriteSavedAfterASyncGoesUpOnTheNextSync() {
        sync.userLocations.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");
        Checksum serverHash = new Checksum(7L, 7, new byte[]{1, 2, 3});
        SyncHashesResponse hashes = replyWithLocalHashes();
        hashes.getDefaultAttribute().putObject("favorites.hash", serverHash);
        SyncHashesResponse data = new SyncHashesResponse();
        data.getDefaultAttribute().putObject("favorites.hash", serverHash);
        data.getDefaultAttribute().putObject("favorites.updated", new FavoriteLocationList(new FavoriteLocation[]{
                new FavoriteLocation("Home", point(52.23, 21.01))}));
        replies.add(hashes);
        replies.add(data);
        sync.performSync(server, false);

        sync.userLocations.rename(new FavoriteLocation(null, point(52.25, 21.05)), "Work");
        SyncHashesResponse unchanged = replyWithLocalHashes();
        unchanged.getDefaultAttribute().putObject("favorites.hash", serverHash);
        replies.add(unchanged);
        replies.add(new SyncHashesResponse());
        sync.performSync(server, false);

        assertEquals(4, sent.size());
        FavoriteLocationList uploaded = FavoriteLocationList.parse(
                (JsonObject) sent.get(3).getDefaultAttribute().entries.get("favorites"));
        assertEquals("Work", uploaded.items[0].label);
    }

    @Test
    public void equalChecksumsEndTheSyncAndAFullSyncStartsFromEmptyChecksums() {
        SyncHashesResponse same = replyWithLocalHashes();
        same.getDefaultAttribute().putObject("favorites.hash", sync.userLocations.getRouteSettings());
        replies.add(same);
        sync.performSync(server, false);
        assertEquals(1, sent.size());

        sync.userLocations.rename(new FavoriteLocation(null, point(50.06, 19.94)), "Old");
        replies.add(new SyncHashesResponse());
        sync.performSync(server, true);
        assertEquals(2, sent.size());
        Checksum empty = new Checksum(null, -1, new byte[0]);
        JsonObject full = sent.get(1).getDefaultAttribute();
        assertEquals(empty, new Checksum((JsonObject) full.entries.get("favorites.hash")));
        assertEquals(empty, new Checksum((JsonObject) full.entries.get("route.history.hash")));
        assertTrue(sync.userLocations.getAllWaypoints().isEmpty());
    }
    // Against the stand-in server: a favourite saved here goes up on the next sync, and a full
    // sync, which clears the local places first, brings it back.
    @Test
    public void aSyncedFavouriteComesBackFromTheServerOnAFullSync() throws Exception {
        // The settings go up too; the floating icon mode has no usable default (its string
        // resource is empty), so it is set as the settings screen sets it.
        FloatingIcons.disable(new DefaultPreferences(RuntimeEnvironment.getApplication()));
        try (NavigationServer navigationServer = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(navigationServer);
            sync.performSync(session, false);
            sync.userLocations.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");
            sync.performSync(session, false);

            sync.performSync(session, true);
            ((SessionChannel) session.channel).close();
        }
        assertEquals("[Home]", labels(sync.userLocations.getWaypoints()).toString());
    }
}
