package app.location.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import app.error.RemoteServiceError;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.FavoriteLocationRequest;
import app.request.TokenRequest;
import app.util.RouteLandmarkKt;
import game.response.messages.MessageResponse;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a place gets a link from the server; opening that link asks the
 * server for the shared point by the link's token.
 */
@RunWith(RobolectricTestRunner.class)
public class PointShareTest {

    @Test
    public void aSharedPlaceOpensFromItsLinkAndAStaleLinkIsRefused() throws Exception {
        GeoPoint point = new GeoPoint(52.2318, 21.006);
        FavoriteLocation place = new FavoriteLocation("Palace", new Waypoint(new LocationPoint(point, 0), null));
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger sharer = StandInSessions.openSignedIn(server);
            FavoriteLocationRequest share = new FavoriteLocationRequest(place);
            MessageResponse shared = share.execute(sharer);
            ((SessionChannel) sharer.channel).close();
            Uri link = Uri.parse(shared.getContent().substring(shared.getContent().indexOf("http")));
            assertEquals("share.example", link.getHost());

            PacketExchanger opener = StandInSessions.openSignedIn(server);
            Waypoint opened = RouteLandmarkKt.toWaypoint(new TokenRequest(link.getLastPathSegment()).execute(opener));
            assertEquals(52.2318, opened.getRoadPoint().point.getLatitude(), 1e-5);
            assertEquals(21.006, opened.getRoadPoint().point.getLongitude(), 1e-5);
            try {
                new TokenRequest("stale").execute(opener);
                fail();
            } catch (RemoteServiceError expected) {
                assertEquals(69, expected.detail.getErrno());
            }
            ((SessionChannel) opener.channel).close();
        }
    }
}
