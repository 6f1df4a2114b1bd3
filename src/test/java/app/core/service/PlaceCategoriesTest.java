package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.brand.MapIconSizes;
import app.data.NameTree;
import app.json.JsonObject;
import app.json.MapDataStore;
import app.model2.Checksum;
import app.model2.ResourceKey;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import game.response.messages.SettingsResponse;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings check after sign-in (as Authorizer sends it): the server's place categories reach
 * the category filter that the POI category screen lists and the map's places are shown by, with
 * the warning types, traffic levels and speed limit styles; once the app holds them, the server sends them no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceCategoriesTest {

    @Test
    public void theServersPlaceCategoriesReachTheFilterOnce() throws Exception {
        MapDataStore store = new MapDataStore(new JsonObject());
        ProviderStateManager filter = new ProviderStateManager((manager, state) -> { }, new JsonObject());
        MapIconSizes sizes = new MapIconSizes(RuntimeEnvironment.getApplication());
        ResourceKey voice = new ResourceKey("OGG", new Checksum(), "en");
        SettingsResponse first, second;
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            first = (SettingsResponse) session.exchange(store.buildRenderDataSimple(sizes, Integer.valueOf(0), voice));
            store.mergeFrom(first);
            filter.applyFilter(store.getPlaceCategories());
            second = (SettingsResponse) session.exchange(store.buildRenderDataSimple(sizes, Integer.valueOf(0), voice));
            ((SessionChannel) session.channel).close();
        }

        NameTree tree = filter.tree;
        List<String> roots = new ArrayList<>();
        for (int index : tree.getRootIds()) {
            roots.add(tree.getNodeAt(0, index).name);
        }
        assertEquals(Arrays.asList("Attractions", "Transport", "Car", "Food", "Accommodation"), roots);
        assertTrue(filter.isEnabledOrForced(21));
        assertFalse(filter.isEnabledOrForced(41));
        assertEquals("Speed camera", first.getAlertTypes().findByTypeId(1).name);
        assertEquals(0xfff44336, store.getTrafficLevel().items[3].dayColor);
        assertEquals(50f, store.getSpeedLimit().items[1].limit, 0f);

        assertNull(second.getAttribute("plc.cat"));
        assertNull(second.getAlertTypes());
        assertNull(second.getAttribute("traffic.lvl"));
    }
}
