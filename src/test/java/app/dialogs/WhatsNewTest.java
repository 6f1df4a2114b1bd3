package app.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.HelpMenuActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import app.dialog.WhatsNewDialog;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/**
 * Help › What's new asks the release notes provider the help menu is injected with; with no
 * release notes received it shows the what's-new dialog. After an upgrade the main menu shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class WhatsNewTest {

    @Test
    public void helpWhatsNewShowsTheWhatsNewDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        // The core service runs when the user gets to the help menu.
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.settle(app);
        HelpMenuActivity help = (HelpMenuActivity) host.startActivity(new Intent(app, HelpMenuActivity.class));
        host.settle(app);

        int row = 0;
        while (!Integer.valueOf(R.string.whats_new_dialog_title).equals(help.menuItems.get(row).iconRes)) {
            row++;
        }
        ListView list = help.getListView();
        list.performItemClick(null, row, row);
        host.settle(app);
        assertTrue(help.getSupportFragmentManager().findFragmentByTag("dialog") instanceof WhatsNewDialog);
    }

    // After the system installs a newer version over the one the user ran, the app's next start
    // tells what is new, once.
    @Test
    public void afterAnUpgradeTheMainMenuTellsWhatIsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            Accounts.Account account = server.accounts.create("driver@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            // The device holds what version 1 stored when it last ran (its version code), and the
            // system has installed version 2 over it.
            PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            new DefaultPreferences(app).putInt(PrefKey.APP_LAST_VERSION_CODE, (int) installed.getLongVersionCode());
            installed.setLongVersionCode(installed.getLongVersionCode() + 1);
            installed.lastUpdateTime = installed.firstInstallTime + 60000;

            StartApp host = new StartApp();
            MainMenuActivity menu = (MainMenuActivity) host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            assertTrue(menu.getSupportFragmentManager().findFragmentByTag("dialog") instanceof WhatsNewDialog);
            // Once: the next start shows it no more.
            assertFalse(menu.getPreferences().getBoolean(PrefKey.SHOW_WHATS_NEW_DIALOG));

            // The user swipes the task away (the core service keeps the process) and opens the
            // launcher again.
            for (org.robolectric.android.controller.ActivityController<?> screen : host.activities) {
                screen.pause().stop().destroy();
            }
            host.activities.clear();
            menu = (MainMenuActivity) host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            assertFalse(menu.getSupportFragmentManager().findFragmentByTag("dialog") instanceof WhatsNewDialog);
        }
    }
}
