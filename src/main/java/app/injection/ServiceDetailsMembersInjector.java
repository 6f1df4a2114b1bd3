/*
 * Declares the AndroidInjector for ServiceDetailsActivity with the nested factory type that
 * produces it.
 */
package app.injection;

import com.welrira.ui.activity.core.ServiceDetailsActivity;

import dagger.android.AndroidInjector;

public interface ServiceDetailsMembersInjector extends AndroidInjector<ServiceDetailsActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceDetailsActivity> {
    }
}
