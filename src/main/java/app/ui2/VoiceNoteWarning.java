/*
 * Map button controller that records a voice note and reports it. The main option starts recording
 * into the voice-notes folder under a timestamp name and restarts a 30-step countdown ticking once
 * a second; when the countdown ends, stopRecordingAction runs. The recorder's recording flag
 * decides how show, hide, detach, container swaps and the option set behave. voiceNoteCancelled,
 * set only by the cancel option, decides whether the RecordListener callbacks send a report
 * through actionHandler.
 */
package app.ui2;

import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.MapButtonsContainer;

import app.audio2.AudioRecorder;
import app.audio2.MediaAudioRecorder;
import app.audio2.RecordListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VoiceNoteWarning extends MapButtonController implements RecordListener {
    public final VoiceNoteFiles voiceNoteFiles;
    public final AudioRecorder recorder;

    /**
     * Reset when a recording starts and set by the cancel option; while it is true, the stop and
     * error callbacks send nothing.
     */
    public boolean voiceNoteCancelled;

    public VoiceNoteWarning(MapButtonsContainer container, View buttonsContainer, ReportSender reportSender) {
        super(container, buttonsContainer, reportSender);

        voiceNoteFiles = new VoiceNoteFiles(container.getContext());
        recorder = new MediaAudioRecorder(this);
    }

    /**
     * While recording it calls recorder.cancel() and leaves voiceNoteCancelled false, so a stop
     * callback still reports the note; otherwise it confirms. Either way, the warning is then
     * dismissed.
     */
    public Runnable stopRecordingAction = new Runnable() {
        @Override
        public void run() {
            if (((MediaAudioRecorder) recorder).recording) {
                recorder.cancel();
            } else {
                confirm();
            }
            dismiss();
        }
    };

    @Override
    public void setContainer(MapButtonsContainer container) {
        // The countdown and confirmation state are read before super.setContainer, so they come
        // from the previous container; they are copied over, and the countdown restarted, only
        // while recording.
        int timeToSend = this.container.getCurrentTimeToSend();
        boolean confirmationShown = this.container.isConfirmationShown();
        super.setContainer(container);

        /* trzeba ustawić jeszcze raz bieżący stan (tylko, jeśli trwa nagrywanie) */
        if (((MediaAudioRecorder) recorder).recording) {
            container.setTimeToSend(timeToSend);
            container.setConfirmationShown(confirmationShown);
            container.setDetailsExpanded(confirmationShown);
            pendingAction.run();
        }
    }

    @Override
    public void onShown() {
        this.container.setDetailsExpanded(true);
    }

    @Override
    public void onInteraction() {
        this.container.setDetailsExpanded(false);
    }

    @Override
    public void onHidden() {
        // While recording, hiding cancels the recorder instead of running the base hide handling.
        if (((MediaAudioRecorder) recorder).recording) {
            recorder.cancel();
        } else {
            super.onHidden();
        }
    }

    @Override
    public void show() {
        // While recording, any pending tick is cancelled and the recording options are shown
        // without a timer.
        if (((MediaAudioRecorder) recorder).recording) {
            cancelPending();
            container.showWarningDetails(buildWarningOptions(), icon, true);
        } else {
            super.show();
        }
    }

    @Override
    public boolean isExpanded() {
        // Collapsed while recording, expanded otherwise.
        return !((MediaAudioRecorder) recorder).recording;
    }

    @Override
    public void onDetached(boolean wasActive) {
        // Detaching while recording cancels the recorder before the base detach runs.
        if (((MediaAudioRecorder) recorder).recording) {
            recorder.cancel();
        }
        super.onDetached(wasActive);
    }

    @Override
    public void animate(final boolean isActionEnabled) {
        container.showWarningDetailsWithTimer(buildWarningOptions(), icon, isActionEnabled);
        // Each run decrements the countdown and reposts itself after 1000 ms; once the returned
        // value is below 1, it runs stopRecordingAction instead.
        pendingAction = new Runnable() {
            @Override
            public void run() {
                if (container.decrementTimeToSend() < 1) {
                    stopRecordingAction.run();
                } else {
                    mainHandler.postDelayed(pendingAction, 1000);
                }
            }
        };
        pendingAction.run();
    }

    public Map<Integer, ActionButton> buildWarningOptions() {
        Map<Integer, ActionButton> options = new HashMap<Integer, ActionButton>();
        // While recording, both runnables of the main option are stopRecordingAction.
        if (((MediaAudioRecorder) recorder).recording) {
            Runnable action = stopRecordingAction;
            options.put(R.id.warning_main_option, createOption(R.drawable.record_voice_note, R.string.warning_recording, action, action));
        } else {
            options.put(R.id.warning_main_option,
                    createOption(R.drawable.record_voice_note, R.string.warning_record_note,
                    new Runnable() {
                @Override
                public void run() {
                    // Reset so that this new recording's stop gets reported.
                    voiceNoteCancelled = false;
                    recorder.startRecording(voiceNoteFiles.getVoiceNotesDir(), voiceNoteFiles.dateFormat.format(new Date(System.currentTimeMillis())));
                    // A countdown of 30 one-second ticks bounds the recording; cancelPending
                    // followed by pendingAction.run restarts the loop from 30, so no second timer
                    // is left running.
                    container.setTimeToSend(30);

                    container.setDetailsIconAndText(R.id.warning_main_icon, R.id.warning_main_label, R.drawable.stop_voice_note, R.string.warning_recording);
                    container.hideSecondaryOption();
                    cancelPending();
                    pendingAction.run();
                }
            }, stopRecordingAction));
        }
        options.put(R.id.warning_secondary_option,
                new ActionButton(
                        R.id.warning_secondary_icon,
                        R.id.warning_secondary_label,
                        R.drawable.warning_deny,
                        R.string.warning_cancel,
                        new Runnable() {
            @Override
            public void run() {
                if (((MediaAudioRecorder) recorder).recording) {
                    // Set before cancel(), which calls onRecordStopped at once.
                    voiceNoteCancelled = true;
                    recorder.cancel();
                }
                dismiss();
            }
        }));
        return options;
    }

    /**
     * Needs at least two runnables: action[0] and action[1] go to the button, extra ones are
     * ignored, and fewer throw ArrayIndexOutOfBoundsException.
     */
    public ActionButton createOption(int iconResId, int labelResId, Runnable... action) {
        return new ActionButton(
                R.id.warning_main_icon, R.id.warning_main_label,
                iconResId,
                labelResId, action[0], action[1]);
    }

    //==============================================================================================
    //=== RecordListener implementation
    //==============================================================================================

    @Override
    public void onRecordStopped(String filePath, boolean successfully) {
        // successfully is not checked, and the report carries the path relative to external
        // storage.
        if (!voiceNoteCancelled) {
            actionHandler.sendReport(buttonData, voiceNoteFiles.toRelativePath(filePath));
        }
    }

    @Override
    public void onRecordError(String filePath, Throwable e) {
        /* TODO: co w przypadku błędu? wysłać info o awarii nagrywania? */
        if (!voiceNoteCancelled) {
            // Reports without a file path.
            actionHandler.sendReport(buttonData);
        }
    }
}
