package com.welrira.ui.activity.menus.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.core.service.RouteSourceManager;
import app.job.JobListener;
import app.json.JsonObject;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.request.BarcodeRequest;
import app.stats.ui.StatsNavigator;
import app.model2.Checksum;
import game.response.messages.Response131170;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class PzuStatsActivityTest {

    // The partner's driving score: the server's reply to the barcode request fills the three tabs
    // (routes, stats, card) and the screen leaves its loading state.
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void serverReplyFillsTheScoreTabs() {
        new PersistentPreferences(RuntimeEnvironment.getApplication()).putString(AppPreference.APP_VARIANT, "pzu_drive_ne");
        PzuStatsActivity activity = Robolectric.buildActivity(PzuStatsActivity.class,
                StatsNavigator.createIntent(RuntimeEnvironment.getApplication(), "Drive", 2, "pzu_drive_ne")).create().get();
        activity.statsModel = new RouteSourceManager((manager, state) -> { }, new JsonObject());

        JsonObject card = new JsonObject();
        card.put("card.no", "123");
        card.put("card.activated", true);
        card.put("current.distance", 40L);
        card.put("goal.distance", 100L);
        JsonObject trips = new JsonObject();
        trips.put("trips", new JsonObject[0]);
        Response131170 reply = new Response131170();
        reply.getDefaultAttribute().put("card.page", card);
        reply.getDefaultAttribute().put("trips.page", trips);
        BarcodeRequest request = new BarcodeRequest("pzu_drive_ne", new Checksum(), 300);
        JobListener listener = activity.serviceListener.createListener(request);
        listener.onResult(request, reply);

        assertEquals(3, activity.tabViews.size());
        assertEquals(activity.getString(R.string.pzu_tab_card), activity.tabViews.get(2).getText().toString());
        assertTrue(activity.tabViews.get(2).isSelected());
        assertEquals(3, activity.statsPager.getAdapter().getCount());
        assertEquals("123", activity.statsData.cardPage.id);
        assertEquals(View.GONE, activity.progressButton.getVisibility());
    }

    // The server's help page: the smooth-driving text is what the help screen shows under its
    // heading, and the partner's program address is what its page button opens.
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void helpPageKeepsItsTextsAndAddresses() {
        new PersistentPreferences(RuntimeEnvironment.getApplication()).putString(AppPreference.APP_VARIANT, "pzu_drive_ne");
        PzuStatsActivity activity = Robolectric.buildActivity(PzuStatsActivity.class,
                StatsNavigator.createIntent(RuntimeEnvironment.getApplication(), "Drive", 2, "pzu_drive_ne")).create().get();
        activity.statsModel = new RouteSourceManager((manager, state) -> { }, new JsonObject());

        JsonObject help = new JsonObject();
        help.put("regulations.uri", "https://partner.example/rules");
        help.put("pzu.drive.uri", "https://partner.example/drive");
        help.put("lawfully.driving.description", "Keep to the limits.");
        help.put("smooth.driving.description", "Brake gently.");
        JsonObject trips = new JsonObject();
        trips.put("trips", new JsonObject[0]);
        Response131170 reply = new Response131170();
        reply.getDefaultAttribute().put("trips.page", trips);
        reply.getDefaultAttribute().put("help.page", help);
        BarcodeRequest request = new BarcodeRequest("pzu_drive_ne", new Checksum(), 300);
        JobListener listener = activity.serviceListener.createListener(request);
        listener.onResult(request, reply);

        PzuUBIHelpPageParcelable page = activity.statsData.helpPage;
        assertEquals("Keep to the limits.", page.title);
        assertEquals("Brake gently.", page.description);
        assertEquals("https://partner.example/rules", page.heading);
        assertEquals("https://partner.example/drive", page.link);
    }
}
