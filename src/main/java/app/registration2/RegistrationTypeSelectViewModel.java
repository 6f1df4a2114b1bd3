package app.registration2;

import android.databinding.ObservableBoolean;

import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The sign-in type screen: Google, Facebook or e-mail. The buttons' clicks go to the listener, a
 * RegistrationController; isLoginPathPicked is the controller's social-login flag, so the choices
 * are locked while a Google or Facebook sign-in runs, and both buttons' progress ends with it.
 */
public final class RegistrationTypeSelectViewModel {
    public final RegistrationView listener;
    // true on the login path: the e-mail button then reads "log in" instead of "register"
    public final ObservableBoolean accountExists;
    public final ObservableBoolean isLoginPathPicked;
    // progress of the Google button
    public final ObservableBoolean path;
    // progress of the Facebook button
    public final ObservableBoolean loginFlag;

    public RegistrationTypeSelectViewModel(RegistrationView listener, RegistrationStateProvider stateProvider) {
        this.listener = listener;
        this.accountExists = new ObservableBoolean(false);
        this.path = new ObservableBoolean(false);
        this.loginFlag = new ObservableBoolean(false);
        // stateProvider must be a RegistrationController or this cast throws.
        this.isLoginPathPicked = ((RegistrationController) stateProvider).socialLoginInProgress;
        final class SocialLoginObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public Unit invoke(Object value) {
                if (!((ObservableBoolean) value).get()) {
                    path.set(false);
                    loginFlag.set(false);
                }
                return Unit.INSTANCE;
            }

            public SocialLoginObserver() {
                super(1);
            }
        }
        ViewUtils.observe(this.isLoginPathPicked, new SocialLoginObserver());
    }
}
