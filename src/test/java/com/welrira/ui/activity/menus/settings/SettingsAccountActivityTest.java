package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import app.StartApp;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import g.a.b.t.menu.MenuItem2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class SettingsAccountActivityTest {

    /** The titles as the list shows them: a text, or else the string resource the item holds. */
    private static List<String> titles(SettingsAccountActivity screen) {
        ListAdapter list = screen.getListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            MenuItem2 item = (MenuItem2) list.getItem(i);
            titles.add(item.title != null ? item.title : screen.getString(item.iconRes));
        }
        return titles;
    }

    /**
     * "My account" shows nothing before the user is registered. In this build (sign-on
     * configured) a registered user's account lists the phone number, purchases, service code,
     * e-mail registration, agreement and location sharing, and "purchased services" opens the
     * services screen on its purchased page.
     */
    @Test
    public void listsTheRegisteredUsersAccountAndOpensThePurchasedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        SettingsAccountActivity screen = (SettingsAccountActivity) host.startActivity(new Intent(app, SettingsAccountActivity.class));
        host.settle(app);
        assertEquals(0, screen.getListAdapter().getCount());

        ContextService service = (ContextService) host.services.get(0).get();
        service.getRegistrationManager().register("cert", "u1", false);
        screen.reloadItems(service);
        host.settle(app);

        List<String> expected = new ArrayList<>();
        for (int id : new int[] {R.string.msisdn_info_title, R.string.purchased_services, R.string.enter_service_code,
                R.string.email_registration_info, R.string.my_ct_title, R.string.sharing_location_agreement_title}) {
            expected.add(screen.getString(id));
        }
        assertEquals(expected, titles(screen));

        ((MenuItem2) screen.getListAdapter().getItem(1)).clickListener.onClick(null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsAccountServicesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("param.page_index", -1));
    }
}
