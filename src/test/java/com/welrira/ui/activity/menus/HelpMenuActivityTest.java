package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.ui2.SliderMenuAction;
import app.ui3.SliderMenuItem;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class HelpMenuActivityTest {

    // The side menu's "About" opens the help menu; drawn on the screen, its rows show their titles.
    @Test
    public void theSideMenusAboutShowsTheHelpRowsWithTheirTitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        shadowOf(app).clearNextStartedActivities();
        ListView entries = menu.findViewById(R.id.slider_menu);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((SliderMenuItem) entries.getAdapter().getItem(i)).item == SliderMenuAction.MAIN_MENU_ABOUT) {
                entries.performItemClick(null, i, i);
            }
        }
        Activity help = host.follow(app, menu);

        // The system lays the window out before drawing it.
        View window = help.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        ListView rows = help.findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.addAll(StartApp.texts(rows.getChildAt(i)));
        }
        assertEquals(Arrays.asList(app.getString(R.string.about_program), app.getString(R.string.whats_new_dialog_title)), shown);
    }
}
