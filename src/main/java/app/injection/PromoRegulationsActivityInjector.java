/*
 * Dagger Android injector contract for PromoRegulationsActivity, with a nested factory that
 * creates an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;


public interface PromoRegulationsActivityInjector extends AndroidInjector<PromoRegulationsActivity> {

    public interface PromoRegulationsActivityBuilder extends AndroidInjector.Factory<PromoRegulationsActivity> {
    }
}
