/*
 * Dagger-android members injector for AboutProgramActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.misc.AboutProgramActivity;

import dagger.android.AndroidInjector;

/**
 * @see AboutProgramActivity
 */
public interface AboutProgramActivityInjector extends AndroidInjector<AboutProgramActivity> {
    /**
     * Factory whose create call yields the injector for one AboutProgramActivity instance.
     */
    interface AboutProgramActivityInjectorBuilder extends AndroidInjector.Factory<AboutProgramActivity> {}
}
