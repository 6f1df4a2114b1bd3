package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.StartApp;
import app.StartTest;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.scheduling.WidgetService;
import app.widget.provider.WidgetProvider;
import server.DataSet;
import server.NavigationServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class WidgetRowTapTest {

    // The signed-in user taps a favourite's row on the placed widget: the system fills the row's
    // place into the list's template, which opens the widget's route screen; that one sets the
    // route to the place and opens the map to download it and navigate.
    @Test
    public void aTappedRowOpensTheMapToNavigate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp.insertSim(app, DataSet.get().rows("sso.operator").get(0)[0]);
            StartApp host = new StartApp();
            host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            RoutePlanner places = new RoutePlanner((manager, data) -> { }, new JsonObject());
            places.routeModel.add(new FavoriteLocation("Office", new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null)));
            new SettingsStorage().save(app, StorageType.USER_LOCATIONS, places.routeModel);

            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            ComponentName provider = new ComponentName(app, WidgetProvider.class);
            shadowOf(manager).bindAppWidgetId(7, provider);
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
            shadowOf(Looper.getMainLooper()).idle();
            View list = shadowOf(manager).getViewFor(7).findViewById(R.id.favorites_list);
            RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetService.class).create().get()
                    .onGetViewFactory(WidgetService.createIntent(app).setType("application/x-favorite-locations"));
            rows.onDataSetChanged();

            // The tap, as the system handles it: the row's fill-in intent sent through the list's
            // template.
            RemoteViews row = rows.getViewAt(0);
            Intent fillIn = null;
            for (Object action : (java.util.List<?>) ReflectionHelpers.getField(row, "mActions")) {
                if (action.getClass().getSimpleName().equals("SetOnClickResponse")) {
                    fillIn = ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mFillIntent");
                }
            }
            shadowOf(app).clearNextStartedActivities();
            ((PendingIntent) list.getTag()).send(app, 0, fillIn);
            Activity front = host.follow(app, host.startActivity(shadowOf(app).getNextStartedActivity()));

            assertTrue(front instanceof MapViewActivity);
            assertEquals("com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE", front.getIntent().getAction());
            assertTrue(front.getIntent().getBooleanExtra("extra.exported", false));
        }
    }
}
