package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.welrira.ui.activity.menus.settings.preference.legacy.SlowDownWarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class VoicesMenuActivityTest {

    // The drawer's "Voices" menu: the first row opens the voice page (page 2) of the services
    // screen, the second the custom slow-down warning sound.
    @Test
    public void rowsOpenVoiceSelectionAndSlowDownSound() {
        VoicesMenuActivity activity = Robolectric.buildActivity(VoicesMenuActivity.class).create().get();
        ListView list = activity.listView;

        list.performItemClick(null, 0, 0);
        Intent voices = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsAccountServicesActivity.class.getName(), voices.getComponent().getClassName());
        assertEquals(2, voices.getIntExtra("param.page_index", -1));

        list.performItemClick(null, 1, 1);
        Intent sound = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SlowDownWarningActivity.class.getName(), sound.getComponent().getClassName());
    }
}
