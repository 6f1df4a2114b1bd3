package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.job.DialogJobRunner;
import app.job.JobListener;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.di.ConnectionListener;
import app.request.CancelableTask;
import app.request.RouteTokenRequest;
import app.util.FormatUtils;
import com.welrira.services.NearbyCarParks;
import game.response.messages.ResponseType131127;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyCarParksLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the submitted request and its listener instead of sending it to the server. */
    static class Sent extends DialogJobRunner {
        final List<CancelableTask> jobs = new ArrayList<>();
        JobListener listener;

        Sent(Context context) {
            super(context, null, null);
        }

        @Override
        public <V, T extends CancelableTask<V>> boolean executeWithListener(JobListener<V, T> listener, T job,
                ConnectionListener connListener) {
            jobs.add(job);
            this.listener = listener;
            return true;
        }
    }

    static class Received implements ResourceCache.Callback<NearbyCarParks> {
        final List<NearbyCarParks> parks = new ArrayList<>();
        public void onSuccess(NearbyCarParks entry) { parks.add(entry); }
        public void onFailure(NearbyCarParks entry) { parks.add(null); }
    }

    private static JsonObject carPark(String name, double distanceKm, float minutes) {
        JsonObject item = new JsonObject();
        item.entries.put("type", "place");
        item.entries.put("name", name);
        JsonObject result = new JsonObject();
        result.entries.put("super", item);
        JsonObject location = new JsonObject();
        location.entries.put("location", new GeoPoint(52.23, 21.01).toPacked());
        result.entries.put("location", location);
        result.entries.put("distance", distanceKm);
        JsonObject place = new JsonObject();
        place.entries.put("super", result);
        place.entries.put("place.type", (short) 1);
        place.entries.put("id", 55L);
        place.entries.put("category", 9);
        place.entries.put("bold.font", false);
        place.entries.put("highlight", false);
        JsonObject trip = new JsonObject();
        trip.entries.put("super", place);
        trip.entries.put("tr.time", minutes);
        return trip;
    }

    // Car parks near the destination: the lookup goes out for the place; the answer comes back as
    // list rows with the car park's name and distance, to every screen that waits for it.
    @Test
    @SuppressWarnings("unchecked")
    public void carParksNearAPlaceReachEveryWaitingScreen() {
        Sent server = new Sent(context);
        NearbyCarParksLoader loader = new NearbyCarParksLoader(context, server);
        FavoriteLocation destination = new FavoriteLocation("Office",
                new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null));
        Received panel = new Received();
        Received details = new Received();

        assertTrue(loader.fetchCarParks(destination, panel));
        assertTrue(loader.fetchCarParks(destination, details));
        assertEquals(1, server.jobs.size());
        RouteTokenRequest request = (RouteTokenRequest) server.jobs.get(0);
        assertSame(destination, request.refLocation);

        ResponseType131127 answer = new ResponseType131127();
        answer.getDefaultAttribute().entries.put("parkings", new JsonObject[]{carPark("Garage Centrum", 0.4, 6f)});
        server.listener.onResult(request, answer);

        assertEquals(1, panel.parks.size());
        assertSame(panel.parks.get(0), details.parks.get(0));
        NearbyCarParks parks = panel.parks.get(0);
        assertEquals(1, parks.items.size());
        assertEquals("Garage Centrum", parks.items.get(0).title);
        assertEquals(FormatUtils.formatDistanceShort(0.4, context.getResources()), parks.items.get(0).description);
    }
}
