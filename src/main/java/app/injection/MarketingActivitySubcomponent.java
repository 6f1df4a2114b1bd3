package app.injection;

import com.welrira.ui.activity.marketing.MarketingActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MarketingActivity; its Builder and Factory make one injector per instance.
 */
public interface MarketingActivitySubcomponent extends AndroidInjector<MarketingActivity> {

    public interface Builder extends AndroidInjector.Factory<MarketingActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<MarketingActivity> {
    }
}
