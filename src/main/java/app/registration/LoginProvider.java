/*
 * Dagger factory that builds the RegistrationView. It resolves seven providers (context,
 * persistent preferences, form tag, String and Integer result registries, permission checker and
 * password-reminder handler), passes them to the module's createRegistrationPresenter, and
 * null-checks the result. Every get call resolves each provider again, so whether presenters or
 * their inputs are shared depends on how those providers and the module scope their objects.
 */
package app.registration;

import android.content.Context;
import app.permission.check.PermissionChecker;
import app.preferences.PersistentPreferences;
import app.registration.form.RegistrationFormTag;
import app.registration.navigation.ResultListenerRegistry;
import app.registration.contract.RegistrationView;
import app.util.ViewUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginProvider implements Factory {
  public final RegistrationFactory module;

  public final Provider<Context> contextProvider;

  public final Provider<PersistentPreferences> preferencesProvider;

  public final Provider<RegistrationFormTag> validatorProvider;

  /**
   * Registry that delivers String results; it is passed as the fourth argument.
   */
  public final Provider<ResultListenerRegistry<String>> nextListenerProvider;

  /**
   * Registry that delivers Integer results; it is passed as the fifth argument.
   */
  public final Provider<ResultListenerRegistry<Integer>> messageListenerProvider;

  public final Provider<PermissionChecker> permissionProvider;

  /**
   * Supplies the RemindPasswordHandler, which is the last argument.
   */
  public final Provider<RemindPasswordHandler> remindedListenerProvider;

  public LoginProvider(
      RegistrationFactory module,
      Provider<Context> contextProvider,
      Provider<PersistentPreferences> preferencesProvider,
      Provider<RegistrationFormTag> validatorProvider,
      Provider<ResultListenerRegistry<String>> nextListenerProvider,
      Provider<ResultListenerRegistry<Integer>> messageListenerProvider,
      Provider<PermissionChecker> permissionProvider,
      Provider<RemindPasswordHandler> remindedListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.validatorProvider = validatorProvider;
    this.nextListenerProvider = nextListenerProvider;
    this.messageListenerProvider = messageListenerProvider;
    this.permissionProvider = permissionProvider;
    this.remindedListenerProvider = remindedListenerProvider;
  }

  @Override
  public Object get() {
    // Java evaluates these get calls left to right, in the module's parameter order. Reordering
    // them must keep each provider in the slot its type matches.
    RegistrationView provided =
        module.createRegistrationPresenter(
            contextProvider.get(),
            preferencesProvider.get(),
            validatorProvider.get(),
            nextListenerProvider.get(),
            messageListenerProvider.get(),
            permissionProvider.get(),
            remindedListenerProvider.get());
    ViewUtils.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
