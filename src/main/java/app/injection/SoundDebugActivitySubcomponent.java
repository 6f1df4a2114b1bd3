package app.injection;

import app.debug.sounds.SoundDebugActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SoundDebugActivity; its Factory makes one injector per instance.
 */
public interface SoundDebugActivitySubcomponent extends AndroidInjector<SoundDebugActivity> {

    public interface Factory extends AndroidInjector.Factory<SoundDebugActivity> {
    }
}
