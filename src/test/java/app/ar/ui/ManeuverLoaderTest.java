package app.ar.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.panel.TripOverlay;
import app.model2.Waypoint;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.PlaceRequest;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On a new route the map asks the server about the route's destination, and the
 * "remember where I parked" button is offered when the destination lies in a car park.
 */
@RunWith(RobolectricTestRunner.class)
public class ManeuverLoaderTest {

    @Test
    public void parkingSpotIsOfferedOnlyForADestinationInACarPark() throws Exception {
        TripOverlay atCarPark = new TripOverlay();
        TripOverlay atCastle = new TripOverlay();
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            load(session, atCarPark, 52.2306, 21.0045);
            load(session, atCastle, 52.248, 21.015);
            ((SessionChannel) session.channel).close();
        }
        assertTrue(atCarPark.isEnabled());
        assertFalse(atCastle.isEnabled());
    }

    private static void load(PacketExchanger session, TripOverlay overlay, double lat, double lon) throws Exception {
        PlaceRequest request = new PlaceRequest(new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null));
        new ManeuverLoader(null, null, overlay).onResult(request, request.execute(session));
    }
}
