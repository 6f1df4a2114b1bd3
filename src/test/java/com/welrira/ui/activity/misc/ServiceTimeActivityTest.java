package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.model2.TimeWindowLimit;
import app.manager.RouteBuilder;
import app.manager.RouteFixture;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.tripplanner.RouteListFragment;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import server.Accounts;
import server.NavigationServer;
import ui.servicetime.ServiceMinutesDialog;
import ui.servicetime.ServiceTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Service time at a stop (33), from the planner of a stored trip: the stop's menu asks the server
 * for the right, then the service time screen takes the minutes and a daily window.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class ServiceTimeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();

    private void follow() throws Exception {
        host.settle(app);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            host.startActivity(next);
            host.settle(app);
        }
    }

    private <T> T front(Class<T> type) {
        return type.cast(host.activities.get(host.activities.size() - 1).get());
    }

    /** A tap on the screen's row of the preference with the given key. */
    private void tap(ServiceTimeActivity screen, int key) throws Exception {
        ListView list = screen.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (app.getString(key).equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        follow();
    }

    /** The dialog screen's OK; the host hands its result back to the service time screen. */
    private void ok() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        host.returnFromFinished();
        host.settle(app);
    }

    private void time(int hour, int minute) throws Exception {
        ServiceTimeDialog dialog = (ServiceTimeDialog) front(ServiceTimeDialogLauncherActivity.class).getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.timePicker.setCurrentHour(hour);
        dialog.timePicker.setCurrentMinute(minute);
        ok();
    }

    private static View first(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Too many minutes are cut to eight hours; the window from 9:30 to 17:00 and the minutes then
    // typed reach the planner's stop.
    @Test
    public void theStopGetsItsMinutesAndWindow() throws Exception {
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("anna@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
        // The user holds the package that opens the planner's extras (this server sells none: the
        // test grants it).
        app.json.JsonObject extras = new app.json.JsonObject();
        extras.putString("identifier", "pl.planner.month");
        account.granted.put("TEST", new app.json.JsonObject[] {new app.json.JsonObject(), extras});
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {RouteFixture.waypoint(52.0, 21.0),
                RouteFixture.waypoint(52.0, 21.02), RouteFixture.waypoint(52.0, 21.03)}), 1);
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        service.getRouteActionController().saveRoute(null, trip.build(), false);
        MainMenuActivity menu = (MainMenuActivity) host.activities.get(1).get();
        for (android.support.v4.app.Fragment page : menu.getSupportFragmentManager().getFragments()) {
            if (page instanceof RouteListFragment) {
                service.getRouteActionController().editRoute((RouteRepresentation) ((RouteListFragment) page).listView.getAdapter().getItem(0), menu);
            }
        }
        follow();
        // The planner's first-visit tutorial is left with Back.
        front(UserTutorialActivity.class).onBackPressed();
        host.returnFromFinished();
        host.settle(app);
        TripPlannerActivity planner = front(TripPlannerActivity.class);

        // The middle stop's "more" button.
        first(planner.getWindow().getDecorView(), v -> v.getId() == R.id.more && Integer.valueOf(1).equals(v.getTag())).performClick();
        host.settle(app);
        ListView actions = (ListView) first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        int serviceTime = 5; // recent, from map, coordinates, up, down, service time, delete
        assertEquals(app.getString(R.string.waypoint_service_time), actions.getAdapter().getItem(serviceTime));
        actions.performItemClick(null, serviceTime, serviceTime);
        follow();
        host.returnFromFinished();
        follow();
        ServiceTimeActivity screen = front(ServiceTimeActivity.class);

        tap(screen, R.string.pref_service_time_minutes);
        ((ServiceMinutesDialog) front(ServiceTimeDialogLauncherActivity.class).getSupportFragmentManager().findFragmentByTag("dialog")).minutesInput.setText("500");
        ok();
        assertEquals("480min", screen.minutesPref.getSummary().toString());
        tap(screen, R.string.pref_service_time_minutes);
        ((ServiceMinutesDialog) front(ServiceTimeDialogLauncherActivity.class).getSupportFragmentManager().findFragmentByTag("dialog")).minutesInput.setText("25");
        ok();
        tap(screen, R.string.key_time_window_switch);
        tap(screen, R.string.pref_service_time_start);
        time(9, 30);
        tap(screen, R.string.pref_service_time_stop);
        time(17, 0);
        assertEquals("09:30 17:00", screen.startPref.getSummary() + " " + screen.stopPref.getSummary());
        // Back: the screen hands the stop's times to the planner.
        screen.finish();
        host.returnFromFinished();
        host.settle(app);

        TimeWindowLimit stop = planner.planner.waypoints.get(1).address;
        assertEquals(25, stop.minutes);
        assertEquals(9, stop.timeWindow.start.getHours());
        assertEquals(17, stop.timeWindow.end.getHours());
        server.close();
    }

    // A start window of 9:30 to 17:00: a day then picked in the date dialog moves the window to
    // that day and keeps its 9:30 start.
    @Test
    public void aPickedDayKeepsTheStartTime() throws Exception {
        java.util.Date from = new java.util.Date(126, 0, 5, 9, 30);
        java.util.Date to = new java.util.Date(126, 0, 5, 17, 0);
        ServiceTimeActivity screen = (ServiceTimeActivity) host.startActivity(new Intent(app, ServiceTimeActivity.class)
                .putExtra("index_param", 1).putExtra("stop_and_interval_param", new app.dialogs.ServiceTimeData(25, from, to)));
        host.settle(app);

        screen.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent(ServiceTimeDialogLauncherActivity.ServiceTimeDialogType.DIALOG_SERVICE_TIME_DATE.name())
                .putExtra("key.extra_data", new java.util.Date(126, 0, 9, 15, 47).getTime()));
        screen.finish();

        app.dialogs.ServiceTimeData result = (app.dialogs.ServiceTimeData) shadowOf(screen).getResultIntent().getSerializableExtra("stop_and_interval_param");
        assertEquals(new java.util.Date(126, 0, 9, 9, 30), result.from);
    }
}
