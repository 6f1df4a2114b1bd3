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

import server.HttpServices;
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
import java.time.Duration;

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
 * travel-time service (its stand-in server.HttpServices, where Endpoints.baseUrl points).
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRemoteViewsFactoryTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServices server;
    private final String baseUrl = Endpoints.baseUrl;

    @Before
    public void setUp() throws Exception {
        server = new HttpServices(0).start();
        Endpoints.baseUrl = server.getUrl() + "/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        RoutePlanner places = new RoutePlanner((manager, data) -> { }, new JsonObject());
        places.routeModel.add(new FavoriteLocation("Office", new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null)));
        new SettingsStorage().save(context, StorageType.USER_LOCATIONS, places.routeModel);
        new DefaultPreferences(context).putLong(PrefKey.LAST_WIDGET_LOCATION, new GeoPoint(52.0, 21.0).toPacked());
    }

    @After
    public void tearDown() {
        server.close();
        Endpoints.baseUrl = baseUrl;
    }

    private String rowText(RemoteViewsService.RemoteViewsFactory factory, int id) {
        RemoteViews row = factory.getViewAt(0);
        return ((TextView) row.apply(context, new FrameLayout(context)).findViewById(id)).getText().toString();
    }

    @Test
    public void staleTravelTimeIsRefetchedWhenTheClockGainsADigit() {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent().setType("application/x-favorite-locations"));
        factory.getCount();
        // Fetched at about 90 s after boot, checked again at about 1000 s, long past five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Robolectric.buildService(WidgetUpdateIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        new DefaultPreferences(context).putLong(PrefKey.LAST_WIDGET_LOCATION, new GeoPoint(52.23, 21.01).toPacked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(910));
        Robolectric.buildService(WidgetUpdateIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        factory.onDataSetChanged();
        assertEquals("0.0 km", rowText(factory, R.id.description));
    }

    @Test
    public void placeRowShowsTheFetchedTravelTime() {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent().setType("application/x-favorite-locations"));
        assertEquals(1, factory.getCount());
        assertEquals("", rowText(factory, R.id.travel_time));

        Robolectric.buildService(WidgetUpdateIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        factory.onDataSetChanged();
        assertTrue(rowText(factory, R.id.name).startsWith("Office"));
        // The stand-in reckons the 25.6 km from the widget's last location to the place at 50 km/h.
        assertEquals("31 min", rowText(factory, R.id.travel_time));
        assertEquals("25.6 km", rowText(factory, R.id.description));
    }
}
