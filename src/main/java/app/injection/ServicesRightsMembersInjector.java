/*
 * Declares the AndroidInjector for ServicesRightsActivity and the nested factory type that builds
 * it.
 */
package app.injection;

import com.welrira.ui.activity.core.ServicesRightsActivity;

import dagger.android.AndroidInjector;

public interface ServicesRightsMembersInjector extends AndroidInjector<ServicesRightsActivity> {

    public interface Factory extends AndroidInjector.Factory<ServicesRightsActivity> {
    }
}
