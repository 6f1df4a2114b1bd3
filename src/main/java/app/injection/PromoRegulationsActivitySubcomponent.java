package app.injection;

import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for PromoRegulationsActivity; its Builder and Factory make one injector per instance.
 */
public interface PromoRegulationsActivitySubcomponent extends AndroidInjector<PromoRegulationsActivity> {

    public interface Builder extends AndroidInjector.Factory<PromoRegulationsActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<PromoRegulationsActivity> {
    }
}
