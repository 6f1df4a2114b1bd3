package app.injection;

import com.welrira.ui.activity.menus.stats.PzuStatsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for PzuStatsActivity; its Factory makes one injector per instance.
 */
public interface PzuStatsActivitySubcomponent extends AndroidInjector<PzuStatsActivity> {

    public interface Factory extends AndroidInjector.Factory<PzuStatsActivity> {
    }
}
