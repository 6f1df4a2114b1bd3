/*
 * Dagger factory that gets a RegistrationView from its provider, passes it to the module's
 * asRegistrationListener, and returns that same instance after a null check.
 */
package app.registration;

import app.registration.contract.RegistrationView;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationView> presenterProvider;

  public ConfigProvider(
      RegistrationFactory module, Provider<RegistrationView> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    RegistrationFactory module = this.module;
    RegistrationView provided = presenterProvider.get();
    // Whatever this module call returns is discarded, so get always returns the provider's own
    // object.
    module.asRegistrationListener(provided);
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
