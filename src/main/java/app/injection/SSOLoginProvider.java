/*
 * Injector contract for SSOLoginActivity; the nested factory builds one injector per activity
 * passed in.
 */
package app.injection;

import com.welrira.ui.activity.registration.SSOLoginActivity;

public interface SSOLoginProvider extends dagger.android.AndroidInjector<SSOLoginActivity> {
    interface SSOLoginProviderSlot extends dagger.android.AndroidInjector.Factory<SSOLoginActivity> {}
}
