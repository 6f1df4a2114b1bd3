package app.injection;

import com.welrira.ui.activity.menus.settings.MyConsentsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MyConsentsActivity; its Factory makes one injector per instance.
 */
public interface MyConsentsActivityInjector extends AndroidInjector<MyConsentsActivity> {

    public interface Factory extends AndroidInjector.Factory<MyConsentsActivity> {
    }
}
