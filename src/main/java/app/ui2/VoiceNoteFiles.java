/*
 * Finds the voice-note folder under external storage, creating it when it is missing, and turns
 * absolute paths back into paths relative to that storage root.
 */
package app.ui2;

import android.content.Context;
import android.os.Environment;

import com.welrira.WelriRa.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class VoiceNoteFiles {
    public final Context context;
    /**
     * Recording names use hours, minutes and seconds, an underscore, then day, month and
     * four-digit year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss_ddMMyyyy");

    public VoiceNoteFiles(Context context) {
        this.context = context;
    }

    public File getVoiceNotesDir() {
        File voiceNotesDir = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        context.getString(R.string.voice_notes_dir_name) + "/");
        if (!voiceNotesDir.exists()) {
            voiceNotesDir.mkdirs();
        }
        return voiceNotesDir;
    }

    /**
     * Removes the storage root and its slash wherever they appear; for example, root + "/X/a"
     * becomes "X/a".
     */
    public String toRelativePath(String path) {
        return path.replace(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", "");
    }
}
