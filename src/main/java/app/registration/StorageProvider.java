/*
 * Dagger factory that gets a Context from its provider and passes it to the module's
 * createEmailSupplier.
 */
package app.registration;

import android.content.Context;
import app.registration.navigation.RegistrationTag;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<Context> contextProvider;

  public StorageProvider(
      RegistrationFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The resolved context is used only for this module call.
    RegistrationTag provided = module.createEmailSupplier(contextProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
