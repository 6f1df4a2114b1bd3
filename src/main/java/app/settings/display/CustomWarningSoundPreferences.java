/*
 * Records, plays and deletes a user-recorded voice warning for the warning type that a subclass
 * returns from getCustomSoundSource. The constructor attaches click listeners to the play-default,
 * record, play and delete preferences; each one does nothing until attachService supplies the
 * sound controller and recorder and sets recordingReady. A record click is only passed on to the
 * RecordingCallback, while recordCustomSound starts the actual recording. The recorder then
 * reports back through onRecordStopped or onRecordError, which show toasts and refresh the screen.
 * updatePlayEnabled keeps play and delete enabled only while the recording file exists.
 */
package app.settings.display;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.Preference;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import app.ui3.CustomToast;
import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.audio.SoundController;
import app.audio.AudioEntry;
import app.ui.dialogs.DialogType;
import app.ui.dialogs.PreferenceDependencyController;
import app.core.service.VoiceSampleManager;
import app.core.service.VoiceWarningType;
import app.audio2.RecordListener;
import app.audio2.MediaAudioRecorder;

public abstract class CustomWarningSoundPreferences implements SharedPreferences.OnSharedPreferenceChangeListener, RecordListener {

    public final CommonPreferenceActivity activity;
    public final PreferenceFinder screen;
    private final Resources resources;
    /**
     * Taken from activity.getCacheManager() and invoked with an analytics event after each
     * successful recording.
     */
    private final Function1<FirebaseEvent, Unit> recordingCache;
    private final PreferenceDependencyController prefsStore;

    private SoundController soundRecorder;
    private MediaAudioRecorder recordingService;
    /**
     * Stays false until attachService has run, and guards every listener and stopRecording against
     * the still-null soundRecorder and recordingService.
     */
    private boolean recordingReady;

    /**
     * Read by onRecordStopped to choose which toast follows a stop; values other than 0 and 1 fall
     * to the default branch.
     */
    public int recordingState;
    private final RecordingCallback callback;


    CustomWarningSoundPreferences(RecordingCallback callback,
                                  CommonPreferenceActivity activity,
                                  PreferenceFinder screen) {
        this.callback = callback;
        this.activity = activity;
        this.screen = screen;
        this.resources = activity.getResources();
        this.recordingCache = activity.getCacheManager();

        this.prefsStore = new PreferenceDependencyController(this.activity);
        prefsStore.putPreferenceState(this.screen.findPreferenceByKey(getCustomSoundSource().getSetting().getResourceName(this.activity)), false);

        Preference preference = this.screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_play_default));
        if (preference != null) {
            // Returning false leaves the click unhandled, so the preference's own click handling
            // still runs after playback starts.
            preference.setOnPreferenceClickListener((Preference preference1) -> {
                if (recordingReady) {
                    AudioEntry entry = new AudioEntry(VoiceSampleManager.getRecordingId(getCustomSoundSource()));
                    soundRecorder.playSound(entry, false);
                }
                return false;
            });
        }
        preference = this.screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_record));
        if (preference != null) {
            preference.setOnPreferenceClickListener((Preference preference1) -> {
                if (recordingReady) {
                    this.callback.onRecordingRequested();
                }
                return false;
            });
        }
        preference = this.screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_play));
        if (preference != null) {
            preference.setOnPreferenceClickListener((Preference preference1) -> {
                if (recordingReady) {
                    AudioEntry entry = new AudioEntry(VoiceSampleManager.getRecordingId(getCustomSoundSource()));
                    soundRecorder.playSound(entry, true);
                }
                return false;
            });
        }

        preference = this.screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_delete));
        if (preference != null) {
            preference.setOnPreferenceClickListener((Preference preference1) -> {
                if (recordingReady) {
                    refreshAfterDelete(true);
                }
                return false;
            });
        }
        // Sets the initial state from file existence alone, before any service is attached.
        this.updatePlayEnabled();
    }

    /**
     * Deletes the recording file and, when asked, reports success or failure with a toast;
     * onRecordError passes false so that its own failure toast is not followed by a second one.
     */
    private void refreshAfterDelete(boolean displayMessage) {
        final boolean deleteStatus = VoiceSampleManager.deleteRecording(getCustomSoundSource(), activity);
        if (deleteStatus && displayMessage) {
            new CustomToast(activity, R.string.settings_dialog_record_sound_deleting_success, Toast.LENGTH_SHORT).toast.show();
        } else if (!deleteStatus && displayMessage) {
            new CustomToast(activity, R.string.settings_dialog_record_sound_deleting_fail, Toast.LENGTH_SHORT).toast.show();
        }
        updatePlayEnabled();
    }

    /**
     * Requires attachService to have run, because recordingService is used directly. The old
     * recording is deleted before the start is tried, so a refused start still leaves no file, and
     * the record dialog opens only when startDelayed returns true.
     */
    public void recordCustomSound() {
        VoiceSampleManager.ensureRecordingDir(activity);
        final VoiceWarningType type = getCustomSoundSource();

        VoiceSampleManager.deleteRecording(type, activity);
        if (recordingService.startDelayed(VoiceSampleManager.getRecordingFile(type, activity), 11000)) {
            SettingsDialogLauncherActivity.launch(activity, DialogType.DIALOG_RECORD_CUSTOM_SOUND, new Object[]{10});
        }
    }

    /**
     * Ends the recording before its time is up; recordingState tells onRecordStopped how.
     */
    public void stopRecording() {
        if (recordingReady) {
            recordingService.cancel();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Any shared preference change re-checks the file, whatever the key.
        this.updatePlayEnabled();
    }

    private void showRecordingSuccess() {
        final CustomToast toast = new CustomToast(activity, R.string.settings_dialog_record_sound_recording_success, Toast.LENGTH_SHORT);
        toast.toast.show();
        recordingCache.invoke(FirebaseEvent.Companion.customSlowDownAfterUpdate());
    }

    public abstract VoiceWarningType getCustomSoundSource();

    /**
     * Unlike the constructor, this assumes the play and delete preferences are on the screen.
     */
    public void updatePlayEnabled() {
        final boolean fileExists = VoiceSampleManager.getRecordingFile(getCustomSoundSource(), activity).exists();

        screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_play)).setEnabled(fileExists);
        screen.findPreferenceByKey(resources.getString(R.string.key_custom_warning_delete)).setEnabled(fileExists);

        prefsStore.updateAllPreferences(false);
    }

    public void attachService(ContextService contextService) {
        soundRecorder = contextService.getSoundController();

        recordingService = contextService.getCacheStore();
        // The listener is set before recordingReady flips, so every recording started from the UI
        // reports back to this object.
        recordingService.listener = this;
        recordingReady = true;
    }

    @Override
    public void onRecordError(String s, Throwable throwable) {
        new CustomToast(activity, R.string.settings_dialog_record_sound_recording_fail, Toast.LENGTH_SHORT).toast.show();
        // Removes any partial file without a second toast and disables play and delete.
        refreshAfterDelete(false);
    }

    @Override
    public void onRecordStopped(String s, boolean completed) {
        // Trace: state 0 always reports success; state 1 with an incomplete stop deletes the file
        // and shows the canceled toast, or reports success if the delete fails; any other state
        // reports success only when completed is true and is silent otherwise.
        switch (recordingState) {
            case 0:
                showRecordingSuccess();
                break;
            case 1:
                if (!completed) {
                    if (VoiceSampleManager.deleteRecording(getCustomSoundSource(), activity))
                        new CustomToast(activity, R.string.settings_dialog_record_sound_canceled, Toast.LENGTH_SHORT).toast.show();
                    else
                        showRecordingSuccess();
                } else showRecordingSuccess();
                break;
            default:
                if (completed) {
                    showRecordingSuccess();
                }
                break;
        }

        updatePlayEnabled();
    }
}
