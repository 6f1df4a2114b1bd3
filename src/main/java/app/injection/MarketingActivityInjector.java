/*
 * Injector type for MarketingActivity; its nested factory's create receives the activity and
 * returns this injector.
 */
package app.injection;

import com.welrira.ui.activity.marketing.MarketingActivity;

import dagger.android.AndroidInjector;

public interface MarketingActivityInjector extends AndroidInjector<MarketingActivity> {
  interface MarketingActivityInjectorBuilder extends AndroidInjector.Factory<MarketingActivity> {}
}
