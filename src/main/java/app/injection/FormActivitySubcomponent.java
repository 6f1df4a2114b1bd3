package app.injection;

import com.welrira.ui.activity.forms.FormActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for FormActivity; its Builder and Factory make one injector per instance.
 */
public interface FormActivitySubcomponent extends AndroidInjector<FormActivity> {

    public interface Builder extends AndroidInjector.Factory<FormActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<FormActivity> {
    }
}
