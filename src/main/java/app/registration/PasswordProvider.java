/*
 * Dagger factory that asks the module for a RemindPasswordHandler on each get call and returns it
 * after a null check.
 */
package app.registration;

import app.util.ViewUtils;
import dagger.internal.Factory;

public final class PasswordProvider implements Factory {
  public final RegistrationFactory module;

  public PasswordProvider(RegistrationFactory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    RemindPasswordHandler provided = module.createRemindPasswordHandler();
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
