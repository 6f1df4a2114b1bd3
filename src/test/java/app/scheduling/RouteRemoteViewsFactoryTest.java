package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrira.WelriRa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.Endpoints;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.widget.cache.WidgetUpdateIntentService;

/**
 * The widget's list of places with travel times: rows come from the saved places, times from the
 * travel-time service (a local HTTP server here, where Endpoints.baseUrl points).
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRemoteViewsFactoryTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String requestBody;
    private final String baseUrl = Endpoints.baseUrl;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/trip_desc", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            requestBody = body.toString("UTF-8");
            byte[] answer = "[{\"metadata\":{\"DURATION\":\"12 min\",\"TRIP_DESC\":\"via A2\"}}]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        Endpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        RoutePlanner places = new RoutePlanner((manager, data) -> { }, new JsonObject());
        places.routeModel.add(new FavoriteLocation("Office", new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null)));
        new SettingsStorage().save(context, StorageType.USER_LOCATIONS, places.routeModel);
        new DefaultPreferences(context).putLong(PrefKey.LAST_WIDGET_LOCATION, new GeoPoint(52.0, 21.0).toPacked());
    }

    @After
    public void tearDown() {
        server.stop(0);
        Endpoints.baseUrl = baseUrl;
    }

    private String rowText(RemoteViewsService.RemoteViewsFactory factory, int id) {
        RemoteViews row = factory.getViewAt(0);
        return ((TextView) row.apply(context, new FrameLayout(context)).findViewById(id)).getText().toString();
    }

    @Test
    public void placeRowShowsTheFetchedTravelTime() {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent().setType("application/x-favorite-locations"));
        assertEquals(1, factory.getCount());
        assertEquals("", rowText(factory, R.id.travel_time));

        Robolectric.buildService(WidgetUpdateIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // From the widget's last location to the place, longitude first.
        assertTrue(requestBody, requestBody.matches("coordinates=21\\.0+%2C52\\.0+&coordinates=21\\.0\\d+%2C52\\.2\\d+&uid=UNKNOWN"));
        factory.onDataSetChanged();
        assertTrue(rowText(factory, R.id.name).startsWith("Office"));
        assertEquals("12 min", rowText(factory, R.id.travel_time));
        assertEquals("via A2", rowText(factory, R.id.description));
    }
}
