package app.releasenotes;

import android.content.Context;

import com.welrira.garcon.protocol.response.LocalizedReleaseNote;

/**
 * Hands the release notes of the installed version to a screen. The notes are kept once they
 * have been received; until then the screen gets null and shows the generic what's-new text.
 */
public class ReleaseNotesProvider {
    public final Context context;
    public LocalizedReleaseNote releaseNote;

    public ReleaseNotesProvider(Context context) {
        this.context = context;
    }

    public void provideReleaseNotes(OnReleaseNotesProvidedListener listener) {
        listener.onReleaseNotesProvided(releaseNote);
    }

    public interface OnReleaseNotesProvidedListener {
        void onReleaseNotesProvided(LocalizedReleaseNote release);
    }
}
