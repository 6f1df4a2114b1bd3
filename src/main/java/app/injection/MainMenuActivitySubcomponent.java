package app.injection;

import com.welrira.ui.activity.menus.MainMenuActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MainMenuActivity; its Builder and Factory make one injector per instance.
 */
public interface MainMenuActivitySubcomponent extends AndroidInjector<MainMenuActivity> {

    public interface Builder extends AndroidInjector.Factory<MainMenuActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<MainMenuActivity> {
    }
}
