package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;

import app.core.service.ServiceAction;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class SoundCommunicatesActivityTest {

    // Settings > Sounds > frequency: picking "rarely" stores its preset of silenced distances
    // (200 300 500 800 1000 1500 2000 m: 200, 300, 800, 1500, 2000 silenced) and tells the service
    // which distances still sound; ticking a box afterwards stores the boxes as the custom set and
    // selects "custom".
    @Test
    public void frequencyPresetAndCustomBoxesReachTheService() {
        // The sound settings page hands on its own extras, which hold the server's warning types.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundCommunicatesActivity.class)
                .putExtra("warning.types.param", (Parcelable) null);
        SoundCommunicatesActivity activity = Robolectric.buildActivity(SoundCommunicatesActivity.class, intent).create().start().get();
        final List<boolean[]> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getBooleanArrayExtra("extra.distance_flags"));
            }
        }, ServiceAction.UPDATE_SOUND_SETTINGS.createFilter());
        ListPreference frequency = (ListPreference) activity.findPreferenceByKey("pref_voice_messages_frequency");

        frequency.getOnPreferenceChangeListener().onPreferenceChange(frequency, "0");
        ShadowLooper.idleMainLooper();
        DefaultPreferences preferences = new DefaultPreferences(activity);
        assertArrayEquals(new int[]{200, 300, 800, 1500, 2000}, preferences.getIntArray(PrefKey.WARNING_FREQ_DISABLED));
        boolean[] rarely = {false, false, true, false, true, false, false};
        assertArrayEquals(rarely, sent.get(0));
        assertArrayEquals(rarely, activity.frequencyPreference.values);

        CheckBox box = new CheckBox(activity);
        box.setChecked(true);
        activity.frequencyPreference.createClickListener(6).onClick(box);
        ShadowLooper.idleMainLooper();
        assertEquals("3", frequency.getValue());
        assertArrayEquals(new int[]{200, 300, 800, 1500}, preferences.getIntArray(PrefKey.WARNING_FREQ_DISABLED_CUSTOM));
        assertArrayEquals(new int[]{200, 300, 800, 1500}, preferences.getIntArray(PrefKey.WARNING_FREQ_DISABLED));
        assertArrayEquals(new boolean[]{false, false, true, false, true, false, true}, sent.get(1));
    }
}
