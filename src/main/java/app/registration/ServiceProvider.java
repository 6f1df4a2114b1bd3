/*
 * Dagger factory for ProposeRegistrationDialogViewModel. It resolves a RegistrationView and a
 * RegistrationStateProvider, passes both to the module's createRegistrationStatePresenter, and
 * returns the result after a null check.
 */
package app.registration;

import app.registration2.ProposeRegistrationDialogViewModel;
import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationView> presenterProvider;

  public final Provider<RegistrationStateProvider> stateProvider;

  public ServiceProvider(
      RegistrationFactory module,
      Provider<RegistrationView> presenterProvider,
      Provider<RegistrationStateProvider> stateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // The view comes first and the state second, matching the module's parameter order; each get
    // call resolves both providers again.
    ProposeRegistrationDialogViewModel provided =
        module.createRegistrationStatePresenter(
            presenterProvider.get(), stateProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
