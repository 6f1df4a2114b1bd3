/*
 * Dagger factory for WelcomeViewModel. It resolves a RegistrationActionListener and a
 * RegistrationStateProvider, passes them to the module's createSubmitPresenter, and returns the
 * result after a null check.
 */
package app.registration;

import app.registration2.WelcomeViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WelcomeViewModelProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationActionListener> listenerProvider;

  public final Provider<RegistrationStateProvider> stateProvider;

  public WelcomeViewModelProvider(
      RegistrationFactory module,
      Provider<RegistrationActionListener> listenerProvider,
      Provider<RegistrationStateProvider> stateProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // Here the listener comes before the state, the reverse of ValidatorProvider's order. Each
    // provider is resolved again on every call.
    WelcomeViewModel provided =
        module.createSubmitPresenter(
            listenerProvider.get(), stateProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
