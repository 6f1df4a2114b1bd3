/*
 * Dagger factory for RegistrationTypeSelectViewModel. It resolves a RegistrationView and a
 * RegistrationStateProvider and passes them to the module's createRegistrationObserver.
 */
package app.registration;

import app.registration2.RegistrationTypeSelectViewModel;
import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValidatorProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationView> presenterProvider;

  public final Provider<RegistrationStateProvider> stateProvider;

  public ValidatorProvider(
      RegistrationFactory module,
      Provider<RegistrationView> presenterProvider,
      Provider<RegistrationStateProvider> stateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // The view comes before the state in this call; the result is null-checked before it is
    // returned.
    RegistrationTypeSelectViewModel provided =
        module.createRegistrationObserver(
            presenterProvider.get(), stateProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
