/*
 * Dagger factory that asks the module for a GoogleSignInHandler each time get is called and
 * returns it after a null check.
 */
package app.registration;

import app.util.ViewUtils;
import dagger.internal.Factory;

public final class HandlerProvider implements Factory {
  public final RegistrationFactory module;

  public HandlerProvider(RegistrationFactory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    GoogleSignInHandler provided = module.createGoogleEmailProvider();
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
