/*
 * Dagger factory for RegistrationViewModel. It resolves a RegistrationStateProvider, a
 * RegistrationActionListener and a Context, passes them to the module's createViewActionPresenter,
 * and returns the result after a null check.
 */
package app.registration;

import android.content.Context;
import app.registration2.RegistrationViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationStateProvider> stateProvider;

  public final Provider<RegistrationActionListener> listenerProvider;

  public final Provider<Context> contextProvider;

  public UserProvider(
      RegistrationFactory module,
      Provider<RegistrationStateProvider> stateProvider,
      Provider<RegistrationActionListener> listenerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The arguments are state, listener and context, in that order, matching the module's
    // parameters. All three providers are resolved again on each get call, so whether two models
    // share state or a listener depends on how those providers scope their objects.
    RegistrationViewModel provided =
        module.createViewActionPresenter(
            stateProvider.get(), listenerProvider.get(), contextProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
