/*
 * Declares the AndroidInjector for CallForHelpActivity, with a nested Builder factory that adds no
 * members.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.CallForHelpActivity;

import dagger.android.AndroidInjector;

public interface CallForHelpSubcomponent extends AndroidInjector<CallForHelpActivity> {

    interface Builder extends AndroidInjector.Factory<CallForHelpActivity> {
    }
}
