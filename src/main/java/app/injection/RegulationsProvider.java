/*
 * Dagger Android injector for BaseActivity plus the nested Factory that creates it.
 */
package app.injection;

import app.listing.BaseActivity;

public interface RegulationsProvider extends dagger.android.AndroidInjector<BaseActivity> {
    interface Factory extends dagger.android.AndroidInjector.Factory<BaseActivity> {}
}
