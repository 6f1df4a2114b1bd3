package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import app.manager.RouteBuilder;
import app.manager.RouteFixture;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.map.di.MapActivityIntentFactory;
import app.map.search.MapSearchFragment;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/**
 * Voice search: the map search screen's microphone starts the device's recognizer, and the
 * phrase it hands back is searched for on the map's search screen; in the planner a phrase that
 * matches a saved point offers it for the stop.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapVoiceSearchTest {

    @Test
    public void theSpokenPhraseIsSearchedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        deviceRecognizer(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        StartApp host = new StartApp();
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        // The device's GPS reports a fix.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.2297);
        fix.setLongitude(21.0122);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.settle(app);

        // The microphone of the map's search screen.
        map.onSearchRequested();
        host.settle(app);
        ((MapSearchFragment) map.overlayFragment).getView().findViewById(R.id.voice).performClick();
        ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Warszawa Centralna"))));
        host.settle(app);

        assertTrue(map.overlayFragment instanceof MapSearchFragment);
        assertEquals("Warszawa Centralna", ((MapSearchFragment) map.overlayFragment).editor.getText().toString());
        server.close();
    }

    /**
     * In the planner (the path to it is PlannerStopsTest's) a stop's microphone: the spoken phrase
     * matches a saved point, whose row the results dialog offers; the tapped one becomes the stop.
     */
    @Test
    public void aSpokenSavedPointBecomesThePlannerStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        deviceRecognizer(app);
        NavigationServer server = StartTest.serve(app);
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
        StartApp host = new StartApp();
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[]{RouteFixture.waypoint(52.0, 21.0),
                RouteFixture.waypoint(52.01, 21.015)}), 1);
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        TripPlannerActivity planner = (TripPlannerActivity) host.startActivity(new Intent(app, TripPlannerActivity.class)
                .putExtra("param.route_declaration", DataChunkParcelable.wrap(trip.build())).putExtra("param.action", "action.edit.route"));
        host.settle(app);
        // The user saved the office earlier.
        ContextService service = (ContextService) host.services.get(0).get();
        service.syncManager.userLocations.routeModel.addRenamed(new FavoriteLocation(null, RouteFixture.waypoint(52.23, 21.01)), "Office");

        planner.fragment.editorsContainer.getChildAt(1).findViewById(R.id.voice).performClick();
        ShadowActivity.IntentForResult started = shadowOf(planner).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        shadowOf(planner).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("office"))));
        host.settle(app);
        android.app.AlertDialog results = (android.app.AlertDialog) ((android.app.DialogFragment) planner.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        ListView rows = results.getListView();
        // The phrase, then the saved point it matches.
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        host.settle(app);
        app.geo2.Coordinate stop = planner.planner.getRoutableWaypoints().get(1).point.location.getLocationInfo();
        assertEquals(52.23, stop.getLatitude(), 1e-5);
        assertEquals(21.01, stop.getLongitude(), 1e-5);
        server.close();
    }

    /** The device has a speech recognizer. */
    private static void deviceRecognizer(Application app) {
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognize");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }
}
