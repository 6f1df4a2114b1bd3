/*
 * Declares the AndroidInjector for MyProfileActivity and its nested factory Builder, which has no
 * members.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.MyProfileActivity;

import dagger.android.AndroidInjector;

public interface MyProfileSubcomponent extends AndroidInjector<MyProfileActivity> {

    interface Builder extends AndroidInjector.Factory<MyProfileActivity> {
    }
}
