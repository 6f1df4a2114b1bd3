package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.Endpoints;
import app.StartApp;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.scheduling.LocationJobService;
import app.scheduling.WidgetService;
import app.widget.cache.WidgetUpdateJobService;
import app.widget.provider.WidgetProvider;
import server.HttpServices;

/**
 * The widget placed on the home screen, from the update the system broadcasts to it: the lists
 * are bound to the widget's service and its jobs scheduled; the jobs, run as the system runs them,
 * take the device's fix and the travel times, which the favourites' rows then show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class WidgetUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServices server;
    private final String baseUrl = Endpoints.baseUrl;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = new HttpServices(0).start();
        Endpoints.baseUrl = server.getUrl() + "/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RoutePlanner places = new RoutePlanner((manager, data) -> { }, new JsonObject());
        places.routeModel.add(new FavoriteLocation("Office", new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null)));
        places.routeModel.add(new FavoriteLocation("Airport", new Waypoint(new LocationPoint(new GeoPoint(52.17, 20.97), 0), null)));
        new SettingsStorage().save(app, StorageType.USER_LOCATIONS, places.routeModel);
    }

    @After
    public void tearDown() {
        server.close();
        Endpoints.baseUrl = baseUrl;
    }

    /** The system runs a scheduled job of the app's. */
    private void runJob(int id, Class<? extends JobService> type) {
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(id);
        assertEquals(type.getName(), job.getService().getClassName());
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, id), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, job.getTransientExtras()), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
        Robolectric.buildService(type).create().get().onStartJob(params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(RemoteViews row, int id) {
        return ((TextView) row.apply(app, new FrameLayout(app)).findViewById(id)).getText().toString();
    }

    @Test
    public void placedWidgetShowsTravelTimesToFavourites() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName provider = new ComponentName(app, WidgetProvider.class);
        int id = 7;
        shadowOf(manager).bindAppWidgetId(id, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertTrue(widget.findViewById(R.id.favorites_list) != null);

        // The device's fix, which the location job stores as the widget's position.
        runJob(257, LocationJobService.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.0);
        fix.setLongitude(21.0);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        runJob(258, WidgetUpdateJobService.class);

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(WidgetService.createIntent(app).setType("application/x-favorite-locations"));
        rows.onDataSetChanged();
        java.util.Map<String, String> shown = new java.util.TreeMap<>();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.put(text(rows.getViewAt(i), R.id.name), text(rows.getViewAt(i), R.id.travel_time));
        }
        // The stand-in reckons 25.6 km and 19.1 km from the fix to the places at 50 km/h.
        assertEquals("{Airport 52.17000, 20.97000=23 min, Office 52.23000, 21.01000=31 min}", shown.toString());
    }
}
