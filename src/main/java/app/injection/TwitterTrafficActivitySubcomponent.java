package app.injection;

import com.welrira.ui.activity.menus.TwitterTrafficActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for TwitterTrafficActivity; its Builder and Factory make one injector per instance.
 */
public interface TwitterTrafficActivitySubcomponent extends AndroidInjector<TwitterTrafficActivity> {

    public interface Builder extends AndroidInjector.Factory<TwitterTrafficActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<TwitterTrafficActivity> {
    }
}
