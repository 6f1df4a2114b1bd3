/*
 * Declares the AndroidInjector for FormActivity along with its nested factory type.
 */
package app.injection;

import com.welrira.ui.activity.forms.FormActivity;

import dagger.android.AndroidInjector;

public interface FormActivityMembersInjector extends AndroidInjector<FormActivity> {

    public interface Factory extends AndroidInjector.Factory<FormActivity> {
    }
}
