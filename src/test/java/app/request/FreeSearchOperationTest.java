package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.service.AppServices;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import app.model2.LocationInfo;
import app.net.transport.CodecSession;
import app.net.transport.Connection;
import app.net.transport.NegotiatedCodec;
import app.net.transport.Packet;
import app.net.transport.PacketRegistry;
import app.net.transport.SessionChannel;
import app.error.ResourceError;
import app.job.JobListener;
import app.network.session.PacketExchanger;
import app.search2.SearchResults;
import app.search2.SearchResultsConnector;
import app.search2.SearchResultsListener;
import app.search2.SearchResultsPublisher;
import app.util.FormatUtils;
import com.welrira.ui.utils.PointListItem;
import server.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screens run FreeSearchOperation on the session: the typed phrase goes to the server
 * and the streamed result chunks become the rows of the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeSearchOperationTest {

    private static SessionChannel channel(Connection connection) {
        SessionChannel channel = new SessionChannel(connection, PacketRegistry.forId(3));
        channel.codec = new NegotiatedCodec(CodecSession.CODEC_IDS);
        channel.encoder = new NegotiatedCodec(CodecSession.CODEC_IDS).writer;
        return channel;
    }

    /** The app's side of a connection whose peer is the stand-in server's request handling. */
    private static final class ServerConnection implements Connection {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        Packet request;

        @Override
        public void close() {
        }

        @Override
        public void checkResponse() {
        }

        @Override
        public OutputStream openOutput() {
            return written;
        }

        @Override
        public InputStream openInput() throws IOException {
            final ByteArrayOutputStream reply = new ByteArrayOutputStream();
            SessionChannel server = channel(new Connection() {
                final InputStream in = new ByteArrayInputStream(written.toByteArray());

                @Override
                public void close() {
                }

                @Override
                public void checkResponse() {
                }

                @Override
                public OutputStream openOutput() {
                    return reply;
                }

                @Override
                public InputStream openInput() {
                    return in;
                }
            });
            request = server.receive();
            server.send(new RequestHandler(null, null).answer(request));
            return new ByteArrayInputStream(reply.toByteArray());
        }
    }

    /** The core service's part: no GPS fix yet, the given position as reference. */
    private static AppServices services(final GeoPoint position) {
        final Context context = RuntimeEnvironment.getApplication();
        final GpsLocationManager gps = new GpsLocationManager(context, null, null, null, null) {
            @Override
            public LocationInfo getLastLocation() {
                return null;
            }
        };
        return new AppServices() {
            @Override
            public GpsSource getStorage() {
                return gps;
            }

            @Override
            public Coordinate getConfig() {
                return position;
            }

            @Override
            public Context getApplicationContext() {
                return context;
            }
        };
    }

    @Test
    public void typedCoordinatesComeBackAsOneResultRowWithItsDistance() throws Exception {
        ServerConnection connection = new ServerConnection();
        FreeSearchOperation search = new FreeSearchOperation(services(new GeoPoint(52.0, 21.0)), "52.2297, 21.0122");

        List<PointListItem> rows = search.execute(new PacketExchanger(channel(connection), null));

        assertEquals("52.2297, 21.0122", connection.request.getDefaultAttribute().entries.get("search.phrase"));
        assertEquals(1, rows.size());
        PointListItem row = rows.get(0);
        GeoPoint found = GeoPoint.fromCoordinate(row.point.location.getLocationInfo());
        assertEquals(52.2297, found.getLatitude(), 1e-4);
        assertEquals(21.0122, found.getLongitude(), 1e-4);
        // About 25.6 km from the reference position.
        String expected = FormatUtils.formatDistanceShort(25.6, RuntimeEnvironment.getApplication().getResources());
        assertEquals("52.2297, 21.0122", row.title);
        assertEquals(expected, row.description);

        // The job executor hands the rows to the listener the requester's connector gives out:
        // the publisher, which passes them on to the subscribed search screens.
        SearchResultsPublisher publisher = new SearchResultsPublisher();
        final List<SearchResults> shown = new ArrayList<>();
        SearchResultsListener screen = new SearchResultsListener() {
            @Override
            public void onSearchResults(SearchResults searchResults) {
                shown.add(searchResults);
            }

            @Override
            public void onError(ResourceError error) {
            }
        };
        publisher.subscribe(screen);
        JobListener<List<PointListItem>, FreeSearchOperation> listener = new SearchResultsConnector(publisher).createListener(search);
        listener.onResult(search, rows);
        assertEquals(1, shown.size());
        assertEquals(rows, shown.get(0).results);
    }

    @Test
    public void aPhraseTheServerCannotPlaceGivesNoRows() throws Exception {
        FreeSearchOperation search = new FreeSearchOperation(services(new GeoPoint(52.0, 21.0)), "nowhere street");
        assertTrue(search.execute(new PacketExchanger(channel(new ServerConnection()), null)).isEmpty());
    }
}
