package app.injection;

import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for PzuHtmlHelpActivity; its Factory makes one injector per instance.
 */
public interface PzuHtmlHelpActivitySubcomponent extends AndroidInjector<PzuHtmlHelpActivity> {

    public interface Factory extends AndroidInjector.Factory<PzuHtmlHelpActivity> {
    }
}
