package app.dialogs;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.HelpMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.dialog.WhatsNewDialog;

/**
 * Job 5: Help › What's new asks the release notes provider the help menu is injected with; with no
 * release notes received it shows the what's-new dialog.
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
}
