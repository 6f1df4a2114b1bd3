/*
 * Dagger Android injector for RegulationsInfoActivity, with a nested Factory that creates that
 * injector.
 */
package app.injection;

import com.welrira.ui.activity.core.RegulationsInfoActivity;

public interface RegulationsInfoActivityProvider extends dagger.android.AndroidInjector<RegulationsInfoActivity> {
    interface Factory extends dagger.android.AndroidInjector.Factory<RegulationsInfoActivity> {}
}
