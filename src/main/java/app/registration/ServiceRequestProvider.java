/*
 * Dagger factory that gets a RegistrationActionListener from its provider, gives it to the
 * module's createListenerPresenter, and returns the RegisterOrLogInViewModel built from it.
 */
package app.registration;

import app.registration2.RegisterOrLogInViewModel;
import app.registration.contract.RegistrationActionListener;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceRequestProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationActionListener> listenerProvider;

  public ServiceRequestProvider(
      RegistrationFactory module, Provider<RegistrationActionListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    // The listener is resolved on every call, so its scope decides whether models share it.
    RegisterOrLogInViewModel provided = module.createListenerPresenter(listenerProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
