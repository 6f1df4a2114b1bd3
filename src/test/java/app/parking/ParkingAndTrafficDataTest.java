package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.core.brand.MapIconSizes;
import app.json.JsonObject;
import app.json.MapDataStore;
import app.model2.Checksum;
import app.model2.City;
import app.model2.ResourceKey;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import game.response.messages.SettingsResponse;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The parking and traffic data as the app asks for it on the stand-in server: the parking payment
 * operators and traffic cities that come with the settings at sign-in. The car parks near
 * a place are checked from the map's place details panel (PlaceDetailsOnMapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingAndTrafficDataTest {

    // Sign-in's settings exchange brings the operators and cities the client lacks; sent again
    // with the checksums it now holds, it brings neither.
    @Test
    public void operatorsAndCitiesComeWithTheSettingsOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapDataStore store = new MapDataStore(new JsonObject());
        ResourceKey voices = new ResourceKey("AAC", new Checksum(), "en");
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            SettingsResponse first = (SettingsResponse) session.exchange(
                    store.buildRenderDataSimple(new MapIconSizes(context), 0, voices));
            store.mergeFrom(first);
            SettingsResponse again = (SettingsResponse) session.exchange(
                    store.buildRenderDataSimple(new MapIconSizes(context), 0, voices));
            ((SessionChannel) session.channel).close();

            assertEquals(2, store.getParkingPayment().size());
            List<String> cities = new ArrayList<>();
            for (Object city : store.getTwitterCities()) {
                cities.add(((City) city).cityName);
            }
            assertEquals("[Warszawa, Krakow]", cities.toString());
            assertNull(again.getAttribute("park.pay"));
            assertNull(again.getAttribute("twtr.cities"));
        }
    }
}
