package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.core.brand.MapIconSizes;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.json.MapDataStore;
import app.core.service.NearbyCarParksLoader;
import app.model2.Checksum;
import app.model2.City;
import app.model2.FavoriteLocation;
import app.model2.ResourceKey;
import app.model2.Waypoint;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.RouteTokenRequest;
import com.welrira.services.NearbyCarParks;
import game.response.messages.SettingsResponse;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server data of jobs 42-44 as the app asks for it on the stand-in server: the car parks near
 * a point (job 42), and the parking payment operators (43) and traffic cities (44) that come with
 * the settings at sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingAndTrafficDataTest {

    // Car parks within a kilometre of the destination, nearest first, with the walk from each.
    @Test
    public void carParksNearAPointAreListedNearestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteLocation destination = new FavoriteLocation(null,
                new Waypoint(new LocationPoint(new GeoPoint(52.2297, 21.0122), 0), null));
        RouteTokenRequest request = new NearbyCarParksLoader.RequestKey(destination, null).createParams();
        NearbyCarParksLoader loader = new NearbyCarParksLoader(context, null);
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            NearbyCarParks parks = loader.new CarParksTask().convert(request, request.process(session));
            ((SessionChannel) session.channel).close();
            List<String> names = new ArrayList<>();
            for (com.welrira.ui.utils.PointListItem item : parks.getItems()) {
                names.add(item.title);
            }
            assertEquals("[Car park Zlota, Car park Mazowiecka]", names.toString());
        }
    }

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
