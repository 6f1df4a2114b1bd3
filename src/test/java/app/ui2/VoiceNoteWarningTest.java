package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.audio2.MediaAudioRecorder;
import app.json.JsonObject;
import app.map.panel.RouteDataPair;
import app.model2.AlertType;
import com.welrira.view.MapButtonsContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteWarningTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();

    private VoiceNoteWarning warning() {
        return warning(new MapButtonsContainer(context));
    }

    // The map's own buttons container, as the map screen inflates it.
    private MapButtonsContainer mapButtons() {
        return LayoutInflater.from(context).inflate(com.welrira.WelriRa.R.layout.map, null)
                .findViewById(com.welrira.WelriRa.R.id.map_buttons);
    }

    private VoiceNoteWarning warning(MapButtonsContainer container) {
        JsonObject json = new JsonObject();
        json.entries.put("type.id", 26);
        json.entries.put("name", "Voice note");
        FrameLayout button = new FrameLayout(context);
        button.setTag(new RouteDataPair(new AlertType(json), null));
        ImageView icon = new ImageView(context);
        icon.setId(com.welrira.WelriRa.R.id.icon);
        button.addView(icon);
        ReportSender sender = new ReportSender() {
            public void sendReport(RouteDataPair data) { sent.add(String.valueOf(data.routeData.typeId)); }
            public void sendReport(RouteDataPair data, String file) { sent.add(data.routeData.typeId + " " + file); }
            public void sendReportByTypeId(int type, Boolean support, String nickname, long id) { }
        };
        return new VoiceNoteWarning(container, button, sender);
    }

    // The note recorded in the voice-notes folder is reported, when recording stops, with its
    // path relative to the external storage.
    @Test
    public void stoppingTheRecordingReportsTheNote() {
        VoiceNoteWarning warning = warning();
        warning.recorder.startRecording(warning.voiceNoteFiles.getVoiceNotesDir(), "120000_01022026");
        assertTrue(((MediaAudioRecorder) warning.recorder).recording);

        warning.stopRecordingAction.run();

        assertFalse(((MediaAudioRecorder) warning.recorder).recording);
        assertEquals("[26 " + context.getString(com.welrira.WelriRa.R.string.voice_notes_dir_name)
                + "/120000_01022026.mp3]", sent.toString());
    }

    // Cancelling while recording stops the recorder and sends nothing.
    @Test
    public void cancelWhileRecordingSendsNothing() {
        VoiceNoteWarning cancelled = warning();
        cancelled.recorder.startRecording(cancelled.voiceNoteFiles.getVoiceNotesDir(), "120000_01022026");
        cancelled.buildWarningOptions().get(com.welrira.WelriRa.R.id.warning_secondary_option).defaultAction.run();
        assertFalse(((MediaAudioRecorder) cancelled.recorder).recording);
        assertTrue(sent.isEmpty());
    }

    // A note recorded with the record button after a cancelled one is reported when it stops.
    @Test
    public void aNoteRecordedAfterACancelledOneIsReported() {
        VoiceNoteWarning warning = warning(mapButtons());
        warning.recorder.startRecording(warning.voiceNoteFiles.getVoiceNotesDir(), "120000_01022026");
        warning.buildWarningOptions().get(com.welrira.WelriRa.R.id.warning_secondary_option).defaultAction.run();
        warning.animate(true);
        warning.buildWarningOptions().get(com.welrira.WelriRa.R.id.warning_main_option).defaultAction.run();
        assertTrue(((MediaAudioRecorder) warning.recorder).recording);

        warning.stopRecordingAction.run();

        assertEquals(1, sent.size());
    }

    // Showing the countdown details while the warnings list is still open leaves the report
    // button clickable.
    @Test
    public void countdownOverOpenWarningsKeepsTheReportButtonClickable() {
        MapButtonsContainer container = mapButtons();
        warning(container).animate(false);
        assertTrue(container.toggleButton.isClickable());
    }
}
