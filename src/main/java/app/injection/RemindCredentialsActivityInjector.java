/*
 * Dagger-android members injector for RemindCredentialsActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.registration.RemindCredentialsActivity;

import dagger.android.AndroidInjector;

/**
 * @see RemindCredentialsActivity
 */
public interface RemindCredentialsActivityInjector extends AndroidInjector<RemindCredentialsActivity> {
    /**
     * Factory whose create call yields the injector for one RemindCredentialsActivity instance.
     */
    interface RemindCredentialsActivityInjectorBuilder extends AndroidInjector.Factory<RemindCredentialsActivity> {}
}
