package app.injection;

import com.welrira.ui.activity.menus.stats.StatsActivity;

import dagger.android.AndroidInjector;

/**
 * Member injector for StatsActivity; Builder is its AndroidInjector.Factory.
 */
public interface StatsSubcomponent extends AndroidInjector<StatsActivity> {

    interface Builder extends AndroidInjector.Factory<StatsActivity> {

    }
}
