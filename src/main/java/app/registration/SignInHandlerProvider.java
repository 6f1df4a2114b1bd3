/*
 * Dagger factory that takes a GoogleSignInHandler from its provider and lets the module's
 * asGoogleEmailSource see it.
 */
package app.registration;

import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInHandlerProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<GoogleSignInHandler> providerProvider;

  public SignInHandlerProvider(
      RegistrationFactory module, Provider<GoogleSignInHandler> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Object get() {
    RegistrationFactory module = this.module;
    // Whether this handler is new or shared depends on the provider's scope; the activity, client
    // and callback it holds come with it.
    GoogleSignInHandler provided = providerProvider.get();
    // The value returned is the handler from the provider. Whatever asGoogleEmailSource returns is
    // not used.
    module.asGoogleEmailSource(provided);
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
