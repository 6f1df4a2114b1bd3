package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.di.AppModule;
import app.eventlog.sender.ClientEventLogger;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.logs.contract.HostBuildInfo;
import app.logs.wrapper.LogEventSender;
import app.manager.RouteAlternatives;
import app.manager.RouteFixture;
import app.map.tiles.request.RouteStore;
import app.model2.RouteRequest;
import app.net.transport.Packet;
import app.net.transport.SessionChannel;
import app.net.transport.SessionListener;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.eventlog.sender.DbConnector;
import app.preferences.PersistentPreferences;
import app.security.crypto.PasswordEncryptedStreams;
import app.server.request.SharedMarkerRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripDownloadJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Packet> sent = new ArrayList<>();
    private final List<RouteAlternatives> delivered = new ArrayList<>();
    private final List<RouteRequest> declared = new ArrayList<>();

    private static JsonObject route(long id, double toLon) {
        return RouteFixture.json(id, new GeoPoint[]{new GeoPoint(52.0, 21.0), new GeoPoint(52.0, toLon)});
    }

    /** The server answers the route request with two alternatives and a statistics entry. */
    private PacketExchanger server() {
        return new PacketExchanger(null, null) {
            @Override
            public void sendPacket(Packet p, SessionListener notifier) {
                sent.add(p);
                notifier.onProperty("route.0", route(1L, 21.03));
                notifier.onProperty("stats", new JsonObject());
                notifier.onProperty("route.1", route(2L, 21.02));
            }
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private TripDownloadJob job(RouteRequest request, AtomicReference<TripDownloadJob> active) {
        PersistentPreferences persistent = new PersistentPreferences(context);
        LogEventSender sender = new LogEventSender(context, (DbConnector) new ClientEventLogger(context, persistent),
                new RoamingMonitor(context), new HostBuildInfo() { }, persistent);
        RouteStore store = new AppModule().createRouteStore(context,
                new PasswordEncryptedStreams(new RegistrationManager(context), context), sender);
        TripDownloadJob job = new TripDownloadJob(request, null, delivered::add, store,
                app.logs.client.ClientEventLogger.getInstance(), (r, applied) -> declared.add(r), false, active);
        active.set(job);
        return job;
    }

    // Navigate to D: the route request goes to the server, and the alternatives it sends back are
    // handed on as the new route set.
    @Test
    public void downloadsTheAlternativesOfTheRequestedRoute() throws Exception {
        RouteRequest request = RouteFixture.request(1, RouteFixture.waypoint(52.0, 21.0), RouteFixture.waypoint(52.0, 21.03));
        TripDownloadJob job = job(request, new AtomicReference<TripDownloadJob>());

        assertNull(job.execute(server()));

        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof SharedMarkerRequest);
        assertEquals(request, new RouteRequest((JsonObject) sent.get(0).getDefaultAttribute().entries.get("route.dcl")));
        assertEquals(1, delivered.size());
        RouteAlternatives alternatives = delivered.get(0);
        assertEquals(2, alternatives.info.summaries.size());
        assertEquals(2, alternatives.baseRoutes.size());
        assertEquals(2.05, alternatives.info.summaries.get(0).length, 0.01);
        assertEquals(request, declared.get(0));
    }

    // Against the stand-in server: the route it computes through the requested points arrives as
    // the one alternative, as long as the legs between them.
    @Test
    public void downloadsTheRouteTheServerComputes() throws Exception {
        RouteRequest request = RouteFixture.request(1, RouteFixture.waypoint(52.0, 21.0),
                RouteFixture.waypoint(52.0, 21.03), RouteFixture.waypoint(52.01, 21.03));
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.open(server);
            job(request, new AtomicReference<TripDownloadJob>()).execute(session);
            ((SessionChannel) session.channel).close();
        }

        RouteAlternatives alternatives = delivered.get(0);
        assertEquals(1, alternatives.baseRoutes.size());
        assertEquals(2.05 + 1.11, alternatives.info.summaries.get(0).length, 0.02);
    }

    // A job replaced by a newer one while its request was in flight hands nothing on.
    @Test
    public void aReplacedDownloadDeliversNothing() throws Exception {
        RouteRequest request = RouteFixture.request(1, RouteFixture.waypoint(52.0, 21.0), RouteFixture.waypoint(52.0, 21.03));
        AtomicReference<TripDownloadJob> active = new AtomicReference<>();
        TripDownloadJob job = job(request, active);
        job(request, active);

        job.execute(server());

        assertEquals(1, sent.size());
        assertTrue(delivered.isEmpty());
        assertTrue(declared.isEmpty());
        assertSame(active.get().routeBuilder.route, request.routePoints);
    }
}
