/*
 * Dagger Android injector for UserTutorialActivity, with a nested factory whose create returns
 * that injector.
 */
package app.injection;

import com.welrira.ui.activity.misc.UserTutorialActivity;

public interface UserTutorialProvider extends dagger.android.AndroidInjector<UserTutorialActivity> {
    interface UserTutorialProviderSlot extends dagger.android.AndroidInjector.Factory<UserTutorialActivity> {}
}
