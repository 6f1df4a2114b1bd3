package app.injection;

import com.welrira.ui.activity.menus.stats.UBIStatsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for UBIStatsActivity; its Factory makes one injector per instance.
 */
public interface UBIStatsActivitySubcomponent extends AndroidInjector<UBIStatsActivity> {

    public interface Factory extends AndroidInjector.Factory<UBIStatsActivity> {
    }
}
