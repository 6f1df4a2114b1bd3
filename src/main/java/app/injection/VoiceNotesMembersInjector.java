/*
 * Declares the AndroidInjector for VoiceNotesActivity along with its nested factory type.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.VoiceNotesActivity;

import dagger.android.AndroidInjector;

public interface VoiceNotesMembersInjector extends AndroidInjector<VoiceNotesActivity> {

    public interface Factory extends AndroidInjector.Factory<VoiceNotesActivity> {
    }
}
