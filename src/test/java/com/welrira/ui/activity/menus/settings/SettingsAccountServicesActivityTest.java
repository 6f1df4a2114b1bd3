package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import app.StartApp;
import app.json.JsonObject;
import g.a.b.t.menu.MenuItem2;
import app.model2.ServiceInfo;
import app.request.TypedRequest;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.utils.DataChunkParcelable;
import game.response.messages.PackagesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SettingsAccountServicesActivityTest {

    private static JsonObject service(String id, String name) {
        JsonObject service = new JsonObject();
        service.entries.put("identifier", id);
        service.entries.put("name", name);
        service.entries.put("name.short", name);
        JsonObject sms = new JsonObject();
        sms.entries.put("number", "7955");
        sms.entries.put("content", "NAV " + id);
        service.entries.put("sms", new JsonObject[] {sms});
        service.entries.put("prompt.before.sms.msg", "An SMS to 7955 pays for " + name);
        return service;
    }

    private static JsonObject provider(String name, JsonObject... services) {
        JsonObject provider = new JsonObject();
        provider.entries.put("name", name);
        provider.entries.put("packages", services);
        return provider;
    }

    /** Delivers the server's package list to the open "buy services" page, as the executor does. */
    private static SettingsAccountServicesActivity showOffer(boolean eulaRequired) {
        Intent intent = SettingsAccountServicesActivity.createIntent(RuntimeEnvironment.getApplication(), 1, false);
        SettingsAccountServicesActivity screen = Robolectric.buildActivity(SettingsAccountServicesActivity.class, intent).create().get();
        PackagesResponse response = new PackagesResponse();
        JsonObject available = new JsonObject();
        available.entries.put("providers", new JsonObject[] {
                provider("Store", service("pl.traffic.year", "Traffic 1 year")),
                provider("Operator", service("pl.speed.month", "Speed cameras"))});
        JsonObject granted = new JsonObject();
        granted.entries.put("package.groups", new JsonObject[0]);
        response.getDefaultAttribute().entries.put("granted.pkgs", granted);
        response.getDefaultAttribute().entries.put("available.pkgs", available);
        response.getDefaultAttribute().entries.put("eula.required", eulaRequired);
        TypedRequest request = new TypedRequest();
        screen.createListener(request).onResult(request, response);
        return screen;
    }

    private static void tapRow(SettingsAccountServicesActivity screen, int position) {
        ((MenuItem2) screen.adapter.getItem(position)).clickListener.onClick(null);
    }

    /**
     * The providers' services are listed under their names; buying one paid by SMS first tells the
     * user what the SMS costs, and keeps the chosen service for the purchase.
     */
    @Test
    public void listsTheOfferedServicesAndStartsBuyingTheChosenOne() {
        SettingsAccountServicesActivity screen = showOffer(false);
        ListAdapter list = screen.adapter;
        assertEquals(4, list.getCount());
        assertEquals("Operator", ((MenuItem2) list.getItem(2)).title);

        tapRow(screen, 3);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog.sms.necessity");
        assertEquals("An SMS to 7955 pays for Speed cameras", dialog.getArguments().getString("arg.message"));
        ServiceInfo chosen = ServiceInfo.parse(DataChunkParcelable.fromIntent(screen.getIntent(), "service.package.to.buy"));
        assertEquals("pl.speed.month", chosen.identifier);
    }

    /** While the server says the EULA must be accepted, a purchase starts with the EULA screen. */
    @Test
    public void asksForTheEulaFirstWhenTheServerRequiresIt() {
        SettingsAccountServicesActivity screen = showOffer(true);

        tapRow(screen, 1);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DialogRegulatoryActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("extra.service"));
    }
}
