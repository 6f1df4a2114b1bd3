package app.injection;

import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for PzuHtmlHelpActivity; its Builder and Factory make one injector per instance.
 */
public interface HtmlHelpActivitySubcomponent extends AndroidInjector<PzuHtmlHelpActivity> {

    public interface Builder extends AndroidInjector.Factory<PzuHtmlHelpActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<PzuHtmlHelpActivity> {
    }
}
