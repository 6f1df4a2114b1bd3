/*
 * Dagger factory that gets a RegistrationTag from its provider and hands it to the module's
 * asUserEmailMatcher.
 */
package app.registration;

import app.registration.form.RegistrationFormTag;
import app.registration.navigation.RegistrationTag;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifierProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<RegistrationTag> tagProvider;

  public NotifierProvider(
      RegistrationFactory module, Provider<RegistrationTag> tagProvider) {
    this.module = module;
    this.tagProvider = tagProvider;
  }

  @Override
  public Object get() {
    // Here the module's return value is what get returns, not the tag that was passed in.
    RegistrationFormTag provided = module.asUserEmailMatcher(tagProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
