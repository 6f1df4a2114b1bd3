/*
 * Dagger Android injector for RouteSettingsPreviewActivity, with a nested factory type whose
 * create method returns that injector.
 */
package app.injection;

import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;

public interface RouteSettingsPreviewProvider extends dagger.android.AndroidInjector<RouteSettingsPreviewActivity> {
    interface RouteSettingsPreviewProviderSlot extends dagger.android.AndroidInjector.Factory<RouteSettingsPreviewActivity> {}
}
