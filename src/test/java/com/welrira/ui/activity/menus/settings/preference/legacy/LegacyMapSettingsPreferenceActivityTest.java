package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity.Header;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;
import com.welrira.ui.components.RadioButtonPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class LegacyMapSettingsPreferenceActivityTest {

    // Settings > Map: the compass and direction indicators are a choice of one; choosing the
    // direction stores it, clears the compass and unticks its box.
    @Test
    public void choosingTheDirectionIndicatorClearsTheCompass() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsPreferenceActivity hub = Robolectric.buildActivity(SettingsPreferenceActivity.class,
                new Intent(context, SettingsPreferenceActivity.class)).create().get();
        List<Header> headers = new ArrayList<>();
        hub.onBuildHeaders(headers);
        Header map = headers.get(1);
        hub.onHeaderClick(map, 1);
        Intent opened = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(LegacyMapSettingsPreferenceActivity.class.getName(), opened.getComponent().getClassName());
        LegacyMapSettingsPreferenceActivity page = Robolectric.buildActivity(LegacyMapSettingsPreferenceActivity.class, opened)
                .create().start().get();

        RadioButtonPreference compass = (RadioButtonPreference) page.findPreference(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS.getResourceName(page));
        RadioButtonPreference direction = (RadioButtonPreference) page.findPreference(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION.getResourceName(page));
        new DefaultPreferences(page).putBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION, false);
        direction.setChecked(false);
        direction.onClick();

        DefaultPreferences stored = new DefaultPreferences(page);
        assertTrue(stored.getBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION));
        assertFalse(stored.getBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS));
        assertFalse(compass.isChecked());
        assertTrue(direction.isChecked());
    }
}
