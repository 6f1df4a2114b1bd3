package app.cache.placedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.job.DialogJobRunner;
import app.model2.ParkingSpot;
import app.model2.Place;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.DescriptorRequest;
import game.response.messages.PlaceDetailsResponse;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The place details panel loads a place's details through the cache's loader: the request goes
 * to the server with the checksum of the details held, and the answer becomes the panel's spot.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsLoaderTest {

    // The second load sends the checksum of the details received first; the server leaves them
    // out, and the loader keeps showing those it holds.
    @Test
    public void detailsArriveAndAreKeptWhenUnchanged() throws Exception {
        Place place = new Place("Garage", (short) 1, 7L, 12, new LocationPoint(new GeoPoint(52.2, 21.0), null), null);
        PlaceDetailsLoader loader = (PlaceDetailsLoader) new PlaceDetailsCache(RuntimeEnvironment.getApplication(),
                new DialogJobRunner(RuntimeEnvironment.getApplication(), null, null)).createEntry();
        ParkingSpot first;
        ParkingSpot second;
        PlaceDetailsResponse unchanged;
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.open(server);
            DescriptorRequest request = loader.fetchResource(place);
            first = loader.convert(request, request.execute(session));
            request = loader.fetchResource(place);
            unchanged = request.execute(session);
            second = loader.convert(request, unchanged);
            ((SessionChannel) session.channel).close();
        }

        assertEquals("Garage", first.descriptor.name);
        assertNull(first.getImageRef());
        assertNull(unchanged.getPayload().entries.get("details"));
        assertSame(first, second);
    }
}
