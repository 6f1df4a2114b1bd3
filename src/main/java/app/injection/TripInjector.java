/*
 * Dagger-android members injector for NicknameInducementActivity, with a nested factory.
 */
package app.injection;

import app.ar.ui.NicknameInducementActivity;

import dagger.android.AndroidInjector;

/**
 * @see NicknameInducementActivity
 */
public interface TripInjector extends AndroidInjector<NicknameInducementActivity> {
    /**
     * Factory that creates the injector for one NicknameInducementActivity.
     */
    interface TripInjectorBuilder extends AndroidInjector.Factory<NicknameInducementActivity> {}
}
