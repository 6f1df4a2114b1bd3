/*
 * Declares the AndroidInjector for ServiceCodeActivity together with its nested factory type.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;

import dagger.android.AndroidInjector;

public interface ServiceCodeMembersInjector extends AndroidInjector<ServiceCodeActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceCodeActivity> {
    }
}
