/*
 * Declares the AndroidInjector for WiFiControlSupportActivity along with the nested factory type
 * that creates it.
 */
package app.injection;

import com.welrira.ui.activity.core.WiFiControlSupportActivity;

import dagger.android.AndroidInjector;

public interface WiFiControlSupportMembersInjector extends AndroidInjector<WiFiControlSupportActivity> {

    public interface Factory extends AndroidInjector.Factory<WiFiControlSupportActivity> {
    }
}
