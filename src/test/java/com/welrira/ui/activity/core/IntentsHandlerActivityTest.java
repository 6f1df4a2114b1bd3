package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.ServerMessagesActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.utils.freesearch.QueryParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.StartApp;

/**
 * Outside VIEW intents: parsed in onCreate, acted on by proceedToMain (which the start chain calls
 * once the core service is bound).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class IntentsHandlerActivityTest {

    private static IntentsHandlerActivity open(Intent intent) {
        IntentsHandlerActivity activity = Robolectric.buildActivity(IntentsHandlerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), IntentsHandlerActivity.class)).create().get();
        activity.proceedToMain();
        return activity;
    }

    /** The screen the main menu is asked to show next. */
    private static Intent nextScreen(IntentsHandlerActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra("extra.action.intent");
    }

    private static QueryParams search(Intent screen) {
        assertEquals(MapViewActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getBooleanExtra("extra.exported", false));
        return screen.getParcelableExtra("extra.search_params");
    }

    @Test
    public void geoUriSearchesItsPlaceFromTheMainMenu() {
        Intent screen = nextScreen(open(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:52.23,21.01?q=Office&z=14"))));

        assertEquals("com.welrira.ui.activity.map.ACTION_SEARCH", screen.getAction());
        assertEquals("Office", search(screen).text);
        assertTrue(screen.getBooleanExtra("extra.force.zoom", false));
    }

    @Test
    public void siteLinksAreReadByTheirPath() {
        // A point link: the label is searched with the point as its place.
        QueryParams point = search(nextScreen(open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://navigation.example/point?lat=52.23&lon=21.01&q=Home")))));
        assertEquals("Home", point.text);
        assertEquals(52.23, point.request.location.getLocationInfo().getLatitude(), 1e-4);

        // A geo URI without a label searches its coordinates.
        assertEquals(String.format("%f, %f", 52.23, 21.01), search(nextScreen(open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:52.23,21.01"))))).text);

        // The consents page of the site opens the consents screen.
        assertEquals(MyConsentsActivity.class.getName(), nextScreen(open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.navigation.example/zgody")))).getComponent().getClassName());
    }

    @Test
    public void messageNoticeOpensTheInboxAtThatMessage() {
        Intent inbox = nextScreen(open(new Intent("action.show.navi.message").putExtra("extra.message.id", 9L)));

        assertEquals(ServerMessagesActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals(9L, inbox.getLongExtra("extra.message.to.show", -1));
        assertTrue(inbox.getBooleanExtra("extra.autoshow.message", false));
    }

    // The autostart notice opens its settings screen through the main menu, with no empty-data
    // alert left behind.
    @Test
    public void autostartNoticeOpensItsSettingsWithoutAnAlert() {
        Intent settings = com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity.createIntent(
                RuntimeEnvironment.getApplication(),
                app.main.workflow.SettingsTarget.AUTOSTART, null, null);
        IntentsHandlerActivity handler = open(new Intent("com.welrira.bluetooth.BluetoothAutostartReceiver.ACTION_SETTINGS_AUTOSTART")
                .putExtra("extra.settings.screen", settings));

        assertEquals(settings.getComponent(), nextScreen(handler).getComponent());
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushPageOpensOnlyWebAddresses() {
        IntentsHandlerActivity web = open(new Intent("action.show").putExtra("extra.uri", "https%3A%2F%2Fnavigation.example%2Fnews"));
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());

        IntentsHandlerActivity other = open(new Intent("action.show").putExtra("extra.uri", "file%3A%2F%2F%2Fdata%2Fsecret"));
        Intent started = shadowOf(other).getNextStartedActivity();
        assertNotEquals(SimpleWebViewActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    // A page asked for while another page is in front opens in that screen, at its own address.
    @Test
    public void pageOpenedOverAPageShowsItsAddress() throws Exception {
        StartApp host = new StartApp();
        SimpleWebViewActivity page = (SimpleWebViewActivity) host.startActivity(
                SimpleWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://navigation.example/news", true));

        host.activities.get(0).newIntent(SimpleWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://navigation.example/offer", true));

        android.webkit.WebView web = page.findViewById(com.welrira.WelriRa.R.id.website);
        assertEquals("https://navigation.example/offer", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webLinksFromOtherAppsReachTheScreenAndShareLinksWaitForTheirPlace() throws Exception {
        android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        for (String link : new String[]{"https://www.navigation.example/search?q=Office", "http://share.example/abc123"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals(IntentsHandlerActivity.class.getName(), packages.resolveActivity(view, 0).activityInfo.name);
        }
        assertEquals(null, packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/search")), 0));

        // A share link waits for its place from the server, once the core service is bound.
        StartApp host = new StartApp();
        IntentsHandlerActivity share = (IntentsHandlerActivity) host.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://share.example/abc123")).setClass(RuntimeEnvironment.getApplication(), IntentsHandlerActivity.class));
        host.settle(RuntimeEnvironment.getApplication());
        share.proceedToMain();
        android.widget.TextView progress = share.findViewById(com.welrira.WelriRa.R.id.progress_text);
        assertEquals(share.getString(com.welrira.WelriRa.R.string.please_wait), progress.getText().toString());
    }

    // A geo: link with a label, opened as the system delivers it before the phone's
    // first fix, lists the places the server finds for the label (around the map's start position).
    @Test
    public void aGeoLabelLinkBeforeTheFirstFixListsTheFoundPlaces() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        try (server.NavigationServer stand = new server.NavigationServer(0).start()) {
            new app.preferences.DefaultPreferences(application).putString(app.preferences.PrefKey.SERVERS_LIST_KEY, stand.getUrl());
            server.Accounts.Account account = stand.accounts.create("driver@example.com");
            new app.core.service.RegistrationManager(application).register(account.cert, account.id, true);

            StartApp host = new StartApp();
            android.app.Activity front = host.follow(application, host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=%C5%9Bwi%C4%99tokrzyska")).setPackage(application.getPackageName())));
            app.map.search.MapSearchFragment search = (app.map.search.MapSearchFragment) ((MapViewActivity) front).overlayFragment;
            for (int i = 0; i < 50 && (search.listView.getAdapter() == null || search.listView.getAdapter().getCount() < 2); i++) {
                Thread.sleep(100);
                host.settle(application);
            }
            assertEquals(2, search.listView.getAdapter().getCount());
            assertEquals("Orlen Świętokrzyska", ((com.welrira.ui.utils.PointListItem) search.listView.getAdapter().getItem(0)).title);
        }
    }

    // A share link another user's app got for a point, opened here signed in as the system
    // delivers it, shows that point on the map (through the main menu, as every link does).
    @Test
    public void aShareLinkOpensTheSharedPointOnTheMap() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        try (server.NavigationServer stand = new server.NavigationServer(0).start()) {
            new app.preferences.DefaultPreferences(application).putString(app.preferences.PrefKey.SERVERS_LIST_KEY, stand.getUrl());
            server.Accounts.Account account = stand.accounts.create("driver@example.com");
            new app.core.service.RegistrationManager(application).register(account.cert, account.id, true);
            // The link another user's app got for a point it shared.
            app.network.session.PacketExchanger sharer = app.network.session.StandInSessions.openSignedIn(stand);
            game.response.messages.MessageResponse shared = new app.request.FavoriteLocationRequest(new app.model2.FavoriteLocation("Palace",
                    new app.model2.Waypoint(new app.geo2.LocationPoint(new app.geo2.GeoPoint(52.2318, 21.006), 0), null))).execute(sharer);
            ((app.net.transport.SessionChannel) sharer.channel).close();
            Uri link = Uri.parse(shared.getContent().substring(shared.getContent().indexOf("http")));

            StartApp host = new StartApp();
            android.app.Activity front = host.follow(application, host.startActivity(new Intent(Intent.ACTION_VIEW, link)
                    .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(application.getPackageName())));

            assertEquals(com.welrira.ui.activity.map.MapActivity.class, front.getClass());
            android.widget.TextView name = front.findViewById(com.welrira.WelriRa.R.id.place_name);
            assertEquals("52.23180, 21.00600", name.getText().toString());
        }
    }
}
