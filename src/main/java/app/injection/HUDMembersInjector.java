/*
 * Declares the AndroidInjector for HUDActivity and its nested factory.
 */
package app.injection;

import com.welrira.ui.activity.map.HUDActivity;

import dagger.android.AndroidInjector;

public interface HUDMembersInjector extends AndroidInjector<HUDActivity> {

    public interface Factory extends AndroidInjector.Factory<HUDActivity> {
    }
}
