/*
 * Gives the background view the registration's global error by copying it from the
 * RegistrationController's globalError into its own observable on each change reported. The
 * stateProvider passed in must be a RegistrationController.
 */
package app.registration2;

import android.databinding.ObservableField;

import app.registration.contract.RegistrationStateProvider;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegistrationBackgroundViewModel {
    public final ObservableField<NonBlankString> globalError;

    public RegistrationBackgroundViewModel(RegistrationStateProvider stateProvider) {
        globalError = new ObservableField<>();
        // mirrors the controller's global error into this view model
        final class GlobalErrorObserver extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public Unit invoke(Object value) {
                // The observer receives the observed field itself, not its value, and reads the
                // current value from it with get.
                ObservableField observable = (ObservableField) value;
                ((ObservableField) RegistrationBackgroundViewModel.this.getGlobalError()).set(observable.get());
                return Unit.INSTANCE;
            }

            public GlobalErrorObserver() {
                super(1);
            }
        }
        ViewUtils.observe(((RegistrationController) stateProvider).globalError, new GlobalErrorObserver());
    }

    public final ObservableField<NonBlankString> getGlobalError() {
        return globalError;
    }
}
