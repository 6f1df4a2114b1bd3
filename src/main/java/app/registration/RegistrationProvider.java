/*
 * Dagger factory that gets a RegistrationStateProvider from its provider, passes it to the
 * module's createStateNavigator, and returns the RegistrationBackgroundViewModel that call builds,
 * after a null check.
 */
package app.registration;

import app.registration2.RegistrationBackgroundViewModel;
import app.registration.contract.RegistrationStateProvider;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegistrationProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationStateProvider> stateProvider;

  public RegistrationProvider(
      RegistrationFactory module, Provider<RegistrationStateProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // The state provider is resolved again on every get call.
    RegistrationBackgroundViewModel provided = module.createStateNavigator(stateProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
