package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import app.core.service.VoiceSampleManager;
import app.core.service.VoiceWarningType;
import app.ui.dialogs.DialogType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class SlowDownWarningActivityTest {

    private static void click(SlowDownWarningActivity activity, int key) {
        Preference preference = activity.findPreferenceByKey(activity.getString(key));
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        ShadowLooper.idleMainLooper();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static Intent dialogResult(int button) {
        return new Intent(DialogType.DIALOG_RECORD_CUSTOM_SOUND.name()).putExtra("key.extra_data_0", button);
    }

    // Record opens the 10-second recording dialog; its "save" (0) stops the recorder and keeps the
    // file, which enables play and delete; delete removes it again.
    @Test
    public void recordedSoundIsKeptOnSaveAndRemovedByDelete() throws Exception {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.RECORD_AUDIO");
        SlowDownWarningActivity activity = Robolectric.buildActivity(SlowDownWarningActivity.class).create().get();
        ContextService service = Robolectric.buildService(ContextService.class).create().get();
        activity.onContextServiceReady(service);
        File recording = VoiceSampleManager.getRecordingFile(VoiceWarningType.SLOW_DOWN_WARNING, activity);
        // The folder of the downloaded voices, which the recordings folder sits in.
        VoiceSampleManager.getVoiceFile(activity, "pl1").mkdirs();

        click(activity, R.string.key_custom_warning_record);
        Intent dialog = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsDialogLauncherActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(10, dialog.getIntExtra("key.extra_data_0", 0));
        Files.write(recording.toPath(), new byte[]{1, 2, 3});

        activity.onActivityResult(1, Activity.RESULT_OK, dialogResult(0));
        activity.onContextServiceReady(service);
        assertTrue(recording.exists());
        assertEquals(activity.getString(R.string.settings_dialog_record_sound_recording_success), toastText());
        assertTrue(activity.findPreferenceByKey(activity.getString(R.string.key_custom_warning_play)).isEnabled());

        click(activity, R.string.key_custom_warning_delete);
        assertFalse(recording.exists());
        assertFalse(activity.findPreferenceByKey(activity.getString(R.string.key_custom_warning_delete)).isEnabled());
    }

    // "Cancel" (1) in the dialog stops the recorder early and drops the half-made file.
    @Test
    public void cancelledRecordingIsDeleted() throws Exception {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.RECORD_AUDIO");
        SlowDownWarningActivity activity = Robolectric.buildActivity(SlowDownWarningActivity.class).create().get();
        ContextService service = Robolectric.buildService(ContextService.class).create().get();
        activity.onContextServiceReady(service);
        File recording = VoiceSampleManager.getRecordingFile(VoiceWarningType.SLOW_DOWN_WARNING, activity);
        // The folder of the downloaded voices, which the recordings folder sits in.
        VoiceSampleManager.getVoiceFile(activity, "pl1").mkdirs();

        click(activity, R.string.key_custom_warning_record);
        Files.write(recording.toPath(), new byte[]{1});
        activity.onActivityResult(1, Activity.RESULT_OK, dialogResult(1));
        activity.onContextServiceReady(service);

        assertFalse(recording.exists());
        assertEquals(activity.getString(R.string.settings_dialog_record_sound_canceled), toastText());
    }
}
