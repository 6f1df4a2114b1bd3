package app.injection;

import com.welrira.ui.activity.menus.settings.VoiceNotesActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for VoiceNotesActivity; its Builder and Factory make one injector per instance.
 */
public interface VoiceNotesActivitySubcomponent extends AndroidInjector<VoiceNotesActivity> {

    public interface Builder extends AndroidInjector.Factory<VoiceNotesActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<VoiceNotesActivity> {
    }
}
