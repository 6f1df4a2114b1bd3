/*
 * Dagger-android members injector for CreateShortcutActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.misc.CreateShortcutActivity;

import dagger.android.AndroidInjector;

/**
 * @see CreateShortcutActivity
 */
public interface AboutActivityInjector extends AndroidInjector<CreateShortcutActivity> {
    /**
     * Factory whose create call yields the injector for one CreateShortcutActivity instance.
     */
    interface AboutActivityInjectorBuilder extends AndroidInjector.Factory<CreateShortcutActivity> {}
}
