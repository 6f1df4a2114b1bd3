/*
 * Declares the AndroidInjector for MyConsentsActivity, with a nested Builder factory that adds no
 * members.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.MyConsentsActivity;

import dagger.android.AndroidInjector;

public interface MyConsentsSubcomponent extends AndroidInjector<MyConsentsActivity> {

    interface Builder extends AndroidInjector.Factory<MyConsentsActivity> {
    }
}
