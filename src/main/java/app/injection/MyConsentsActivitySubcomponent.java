package app.injection;

import com.welrira.ui.activity.menus.settings.MyConsentsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MyConsentsActivity; its Builder and Factory make one injector per instance.
 */
public interface MyConsentsActivitySubcomponent extends AndroidInjector<MyConsentsActivity> {

    public interface Builder extends AndroidInjector.Factory<MyConsentsActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<MyConsentsActivity> {
    }
}
