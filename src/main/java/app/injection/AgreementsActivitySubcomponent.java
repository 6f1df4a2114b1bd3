package app.injection;

import com.welrira.ui.activity.misc.AgreementsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for AgreementsActivity; its Builder and Factory make one injector per instance.
 */
public interface AgreementsActivitySubcomponent extends AndroidInjector<AgreementsActivity> {

    public interface Builder extends AndroidInjector.Factory<AgreementsActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<AgreementsActivity> {
    }
}
