package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyDisplaySettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyFuellSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyResetSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyToolsSettingsPreferenceActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.StartApp;
import app.filters.VoiceWarningFilter;
import app.manager.RouteBuilder;
import app.manager.RouteFixture;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.tripplanner.RouteListFragment;
import app.ui2.SliderMenuAction;
import app.ui3.SliderMenuItem;
import app.core.service.RegistrationManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.DataSet;
import server.NavigationServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings pages as a signed-in user opens them from the settings list (drawer > Settings), the
 * core service running against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class SettingsPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;

    @Before
    public void signIn() throws Exception {
        AccountJobsTest.freshBroadcasts();
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("ola@example.com");
        new RegistrationManager(app).register(account.cert, account.id, false);
    }

    @After
    public void stop() throws Exception {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : host.activities) {
            screen.pause().stop().destroy();
        }
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> service : host.services) {
            service.destroy();
        }
        server.close();
    }

    /** The settings list, and the page the user taps in it, as the host follows it. */
    private Activity openPage(String title) throws Exception {
        return openPage(host.startActivity(new Intent(app, SettingsPreferenceActivity.class)), title);
    }

    private Activity openPage(Activity hub, String title) throws Exception {
        host.settle(app);
        shadowOf(app).clearNextStartedActivities();
        ListView headers = findList(hub.getWindow().getDecorView());
        for (int i = 0; i < headers.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((PreferenceActivity.Header) headers.getAdapter().getItem(i)).title))) {
                headers.performItemClick(null, i, i);
            }
        }
        return host.follow(app, hub);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of a preference page's rows, as the list draws them. */
    private static List<String> rows(PreferenceActivity page) {
        ListView list = page.getListView();
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.addAll(StartApp.texts(adapter.getView(i, null, list)));
        }
        return texts;
    }

    /** Taps the row of the preference with this title. */
    private static void tap(PreferenceActivity page, String title) {
        ListView list = page.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && title.equals(String.valueOf(((Preference) item).getTitle()))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + rows(page));
    }

    private static AlertDialog shown(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    // Settings > Tools: the data counters show this session's traffic with the server under the
    // entry that clears them, and the on-board computer the distance between the GPS fixes of a
    // drive at 50 km/h; clearing the data counters zeroes them.
    @Test
    public void toolsShowTheCountersTheirEntriesClear() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LegacyToolsSettingsPreferenceActivity tools = (LegacyToolsSettingsPreferenceActivity) openPage("Tools");
        float metres = 0;
        android.location.Location last = null;
        for (int i = 0; i < 18; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.2300);
            fix.setLongitude(21.0100 + i * 0.0002);
            fix.setAccuracy(5f);
            fix.setSpeed(13.9f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
            metres += last == null ? 0 : last.distanceTo(fix);
            last = fix;
            Thread.sleep(30);
        }
        // The car stands: a network position where it is, with the GPS fix held, adds no distance.
        android.location.Location network = new android.location.Location(last);
        network.setProvider(android.location.LocationManager.NETWORK_PROVIDER);
        network.setAccuracy(30f);
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(network);
        Thread.sleep(30);
        host.settle(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> shown = rows(tools);
        int whole = shown.indexOf(app.getString(R.string.on_board_css_whole_distance));
        assertEquals(String.format("%.02f", metres / 1000.0) + " " + app.getString(R.string.kilometres_short), shown.get(whole + 1));
        assertFalse(shown.get(whole + 1).startsWith(String.format("%.02f", 0.0)));
        int current = shown.indexOf(app.getString(R.string.settings_menu_transfer_curr));
        assertFalse(shown.toString(), "0B".equals(shown.get(current + 3)));

        tap(tools, app.getString(R.string.key_clear_interent_connection));
        host.settle(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        shown = rows(tools);
        current = shown.indexOf(app.getString(R.string.settings_menu_transfer_curr));
        assertEquals(shown.toString(), List.of("0B", "0B", "0B"), shown.subList(current + 1, current + 4));
    }

    // Settings > Fuel: each consumption shows its value; the entry opens the number dialog, and the
    // value typed there is shown and is the one route requests carry.
    @Test
    public void fuelConsumptionIsEnteredInItsDialog() throws Exception {
        LegacyFuellSettingsPreferenceActivity fuel = (LegacyFuellSettingsPreferenceActivity) openPage("Fuell");
        String outside = app.getString(R.string.trip_car_fuel_consumption_min);
        assertTrue(rows(fuel).toString(), rows(fuel).contains("4.0 l/100 km"));

        tap(fuel, outside);
        FragmentActivity dialogs = (FragmentActivity) host.follow(app, fuel);
        AlertDialog dialog = shown(dialogs, "dialog");
        ((EditText) dialog.findViewById(R.id.value)).setText("5.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.follow(app, dialogs);

        List<String> shown = rows(fuel);
        assertEquals(outside, shown.get(0));
        assertEquals("5.5 l/100 km", shown.get(1));
        assertEquals(5.5f, new MultiRouteSettings(app).carTripOptions.fuel.outer, 0f);
    }

    /** Settings > Sound, from the main menu's drawer, which hands the settings the server's warning types. */
    private PreferenceActivity soundPage() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) host.follow(app, host.startActivity(new Intent(app, MainMenuActivity.class)));
        ListView entries = menu.findViewById(R.id.slider_menu);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((SliderMenuItem) entries.getAdapter().getItem(i)).item == SliderMenuAction.MAIN_MENU_SETTINGS) {
                entries.performItemClick(null, i, i);
            }
        }
        return (PreferenceActivity) openPage(host.follow(app, menu), "Sound");
    }

    // Settings > Sound: the page lists its sound options (the partner's voice warning only when
    // the account's partner programme opens it); turning the manoeuvre sounds off is stored.
    @Test
    public void soundPageShowsItsOptions() throws Exception {
        PreferenceActivity sound = soundPage();
        List<String> shown = rows(sound);
        assertTrue(shown.toString(), shown.containsAll(List.of("Day night switching", "Manouvre sounds enabled",
                "Sound add turn sound", "Sound auto volume", "Warning sounds enabled")));
        assertFalse(shown.contains(app.getString(R.string.key_pzu_voice_warning)));
        // The stored auto volume "0" turns it off, and its row says so.
        assertEquals("Off", shown.get(shown.indexOf("Sound auto volume") + 1));

        tap(sound, "Manouvre sounds enabled");
        assertFalse(new DefaultPreferences(app).getBoolean(PrefKey.MANOUVRE_SOUNDS_ENABLED));

        // How often warnings sound: "Often" silences only the farthest distance, so the 200 m
        // warning sounds.
        tap(sound, "Freq header");
        PreferenceActivity page = (PreferenceActivity) host.follow(app, sound);
        ListPreference frequency = (ListPreference) page.findPreference("pref_voice_messages_frequency");
        int often = java.util.Arrays.asList(frequency.getEntries()).indexOf("Often");
        tap(page, String.valueOf(frequency.getTitle()));
        android.app.AlertDialog choices = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, often, often);
        // The list's dismissal, which the framework posts to the dialog's window and this host
        // does not run.
        choices.dismiss();
        host.settle(app);
        assertArrayEquals(new int[]{2000}, ((ContextService) host.services.get(0).get()).syncManager.voiceData.voiceState.getWarningFreqs());
    }

    // Settings > Sound for a partner programme's user (the server's warning types hold the
    // partner's school-zone warning, type 40): the partner's page switches the warning on, its row
    // then reads on, and the warning is no longer filtered out.
    @Test
    public void partnerSchoolZoneWarningIsSwitchedOn() throws Exception {
        List<String[]> types = DataSet.get().rows("warning.types");
        String[] school = {"40", "School zone", "School", "", ""};
        types.add(school);
        try {
            PreferenceActivity sound = soundPage();
            String partner = app.getString(R.string.key_pzu_voice_warning);
            List<String> shown = rows(sound);
            assertEquals(app.getString(R.string.settings_pzu_voice_warning_state_off), shown.get(shown.indexOf(partner) + 1));

            tap(sound, partner);
            PreferenceActivity page = (PreferenceActivity) host.follow(app, sound);
            tap(page, app.getString(R.string.settings_pzu_voice_warning_preference));
            page.onBackPressed();
            host.follow(app, page);

            shown = rows(sound);
            assertEquals(app.getString(R.string.settings_pzu_voice_warning_state_default), shown.get(shown.indexOf(partner) + 1));
            assertFalse(new VoiceWarningFilter(new DefaultPreferences(app)).isWarningNeeded(40));
        } finally {
            types.remove(school);
        }
    }

    // Settings > Reset > clean up "settings": the settings go back to their defaults, and the pages
    // open again (the floating icon's mode is the one the app seeds, minimised).
    @Test
    public void settingsPagesOpenAfterTheSettingsAreCleanedUp() throws Exception {
        LegacyResetSettingsPreferenceActivity reset = (LegacyResetSettingsPreferenceActivity) openPage("Reset");
        tap(reset, app.getString(R.string.key_clean_up_settings_restore));
        FragmentActivity dialogs = (FragmentActivity) host.follow(app, reset);
        AlertDialog choose = shown(dialogs, "dialog");
        ViewGroup scopes = choose.findViewById(R.id.container);
        scopes.getChildAt(2).findViewById(R.id.clicker).performClick();
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shown(dialogs, "cleanup_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.follow(app, dialogs);
        assertFalse(new DefaultPreferences(app).contains(PrefKey.FLOATING_ICON_MODE));

        LegacyDisplaySettingsPreferenceActivity display = (LegacyDisplaySettingsPreferenceActivity) openPage("Display");
        assertTrue(rows(display).toString(), rows(display).contains(app.getString(R.string.settings_floating_icon_modes_minimised)));
    }

    // Settings > Reset > clean up "stored trips": the main menu's route page, which listed the
    // user's stored trip, lists none.
    @Test
    public void cleaningUpStoredTripsEmptiesTheRoutePage() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) host.startActivity(
                new Intent(app, MainMenuActivity.class));
        host.settle(app);
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {
                RouteFixture.waypoint(52.0, 21.0), RouteFixture.waypoint(52.0, 21.03)}), 1);
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        ((ContextService) host.services.get(0).get()).getRouteActionController().saveRoute(null, trip.build(), false);
        ListView routes = null;
        for (android.support.v4.app.Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouteListFragment) {
                routes = ((RouteListFragment) fragment).listView;
            }
        }
        assertEquals(1, routes.getAdapter().getCount());

        LegacyResetSettingsPreferenceActivity reset = (LegacyResetSettingsPreferenceActivity) openPage("Reset");
        tap(reset, app.getString(R.string.key_clean_up_settings_restore));
        FragmentActivity dialogs = (FragmentActivity) host.follow(app, reset);
        AlertDialog choose = shown(dialogs, "dialog");
        ((ViewGroup) choose.findViewById(R.id.container)).getChildAt(5).findViewById(R.id.clicker).performClick();
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shown(dialogs, "cleanup_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.follow(app, dialogs);

        assertEquals(0, routes.getAdapter().getCount());
    }
}
