package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.support.v4.content.LocalBroadcastManager;

import app.backlight.LightAction;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class LegacyDisplaySettingsPreferenceActivityTest {

    /** The display screen, noting on which thread the overlay permission dialog is looked up. */
    public static class Host extends LegacyDisplaySettingsPreferenceActivity {
        final List<Thread> dialogLookups = new ArrayList<>();

        @Override
        public FragmentManager getFragmentManager() {
            dialogLookups.add(Thread.currentThread());
            return super.getFragmentManager();
        }
    }

    // Back from the overlay settings screen, the permission dialog is checked again a second later,
    // on the main thread that owns the dialog.
    @Test
    public void overlayPermissionIsCheckedAgainOnTheMainThread() throws InterruptedException {
        Host activity = Robolectric.buildActivity(Host.class).create().start().get();
        activity.onUpdate(); // the dialog sent the user to the overlay settings screen
        activity.scheduleResumeCheck();
        final CountDownLatch timerPassed = new CountDownLatch(1);
        activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerPassed.countDown();
            }
        }, 1100L);
        assertTrue(timerPassed.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(activity.dialogLookups));
    }

    // Backing out of the screen before that second is up: the re-check no longer runs on the
    // closed screen, where showing the dialog threw.
    @Test
    public void leavingBeforeTheRecheckIsQuiet() throws InterruptedException {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create().start();
        controller.get().onUpdate();
        controller.get().scheduleResumeCheck();
        controller.stop().destroy();
        Thread.sleep(2000L);
        ShadowLooper.idleMainLooper();

        assertTrue(controller.get().dialogLookups.isEmpty());
    }

    // Settings > Display: ticking manual brightness only asks the backlight manager (the box stays
    // as it is); the override dialog's answer comes back as a result that stores the setting and
    // ticks the box.
    @Test
    public void manualBrightnessIsAskedForThenStoredFromTheDialogResult() {
        LegacyDisplaySettingsPreferenceActivity activity =
                Robolectric.buildActivity(LegacyDisplaySettingsPreferenceActivity.class).create().start().get();
        final List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter(LightAction.MANUAL_BRIGHTNESS.toIntent().getAction());
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        String key = PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(activity);
        CheckBoxPreference manual = (CheckBoxPreference) activity.findPreferenceByKey(key);

        assertFalse(manual.getOnPreferenceChangeListener().onPreferenceChange(manual, true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertFalse(manual.isChecked());

        activity.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("registry.key", key).putExtra("registry.value", true));
        assertTrue(new DefaultPreferences(activity).getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE));
        assertTrue(manual.isChecked());
    }

    // Backing out of the override dialog brings no data back: the screen stays open and the box
    // stays as it was.
    @Test
    public void backingOutOfTheDialogLeavesTheSetting() {
        LegacyDisplaySettingsPreferenceActivity activity =
                Robolectric.buildActivity(LegacyDisplaySettingsPreferenceActivity.class).create().start().get();
        String key = PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(activity);

        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);

        assertFalse(((CheckBoxPreference) activity.findPreferenceByKey(key)).isChecked());
    }
}
