/*
 * Dagger Android injector for TwitterTrafficActivity, with a nested factory interface that adds no
 * members of its own.
 */
package app.injection;

import com.welrira.ui.activity.menus.TwitterTrafficActivity;

public interface TwitterTrafficProvider extends dagger.android.AndroidInjector<TwitterTrafficActivity> {
    interface TwitterTrafficProviderSlot extends dagger.android.AndroidInjector.Factory<TwitterTrafficActivity> {}
}
