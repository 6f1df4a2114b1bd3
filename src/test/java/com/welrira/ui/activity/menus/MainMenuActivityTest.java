package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.UserTutorialActivity;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.ui2.SliderMenuAction;
import app.ui3.SliderMenuItem;

/**
 * The main menu's side menu, as the user reaches it after the start: its entries open their
 * screens once the core service is bound.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MainMenuActivityTest {

    @Test
    public void theSideMenuOpensTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);

        shadowOf(app).clearNextStartedActivities();
        ListView entries = menu.findViewById(R.id.slider_menu);
        int position = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((SliderMenuItem) entries.getAdapter().getItem(i)).item == SliderMenuAction.MAIN_MENU_SETTINGS) {
                position = i;
            }
        }
        entries.performItemClick(null, position, position);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsPreferenceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFirstVisitShowsTheMainMenuTutorialOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        Intent tutorial = shadowOf(app).getNextStartedActivity();
        assertEquals(UserTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial tells about the lists and closes from its button.
        android.app.Activity page = host.startActivity(tutorial);
        assertTrue(StartApp.texts(page.getWindow().getDecorView()).contains(app.getString(R.string.new_user_tutorial_main_menu_lists)));
        page.findViewById(R.id.tutorial_close).performClick();
        assertTrue(page.isFinishing());

        shadowOf(app).clearNextStartedActivities();
        host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
