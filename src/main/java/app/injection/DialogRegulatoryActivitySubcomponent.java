package app.injection;

import com.welrira.ui.activity.core.DialogRegulatoryActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for DialogRegulatoryActivity; its Factory makes one injector per instance.
 */
public interface DialogRegulatoryActivitySubcomponent extends AndroidInjector<DialogRegulatoryActivity> {

    public interface Factory extends AndroidInjector.Factory<DialogRegulatoryActivity> {
    }
}
