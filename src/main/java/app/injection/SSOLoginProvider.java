package app.injection;

import com.welrira.ui.activity.registration.SSOLoginActivity;

/**
 * Keep the nested slot's type argument equal to SSOLoginActivity, as here.
 */
public interface SSOLoginProvider extends p.b.a<SSOLoginActivity> {
    interface SSOLoginProviderSlot extends p.b.a.a_2<SSOLoginActivity> {}
}
