/*
 * Builds a PermissionDialogData by calling RegistrationFactory.createContactsAccountView with the
 * RegistrationView and Context read from their providers on each get(). The factory object is held
 * directly, while its two inputs stay behind providers. A null result throws a
 * NullPointerException with the @Provides message.
 */
package app.registration;

import android.content.Context;

import app.registration2.PermissionDialogData;
import app.registration.contract.RegistrationView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<RegistrationView> viewProvider;
    public final Provider<Context> contextProvider;

    public AuthorizationFactory(RegistrationFactory factory, Provider<RegistrationView> viewProvider, Provider<Context> contextProvider) {
        super();
        this.factory = factory;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        PermissionDialogData result = this.factory.createContactsAccountView(this.viewProvider.get(), this.contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
