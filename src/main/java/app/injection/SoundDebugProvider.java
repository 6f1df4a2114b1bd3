/*
 * Dagger Android injector for SoundDebugActivity, with a nested factory that creates it per
 * activity.
 */
package app.injection;

import app.debug.sounds.SoundDebugActivity;

public interface SoundDebugProvider extends dagger.android.AndroidInjector<SoundDebugActivity> {
    interface SoundDebugProviderSlot extends dagger.android.AndroidInjector.Factory<SoundDebugActivity> {}
}
