package app.injection;

import org.pelbelix.android.MicroEmulator;

import dagger.android.AndroidInjector;

/**
 * Injector for MicroEmulator, the launcher activity; its Factory makes one injector per instance.
 */
public interface MicroEmulatorSubcomponent extends AndroidInjector<MicroEmulator> {

    public interface Factory extends AndroidInjector.Factory<MicroEmulator> {
    }
}
