/*
 * Declares the AndroidInjector for CTRegulatoryActivity, with a nested Builder factory that adds
 * no members.
 */
package app.injection;

import com.welrira.ui.activity.core.CTRegulatoryActivity;

import dagger.android.AndroidInjector;

public interface RegulatoryActivitySubcomponent extends AndroidInjector<CTRegulatoryActivity> {

    interface Builder extends AndroidInjector.Factory<CTRegulatoryActivity> {
    }
}
