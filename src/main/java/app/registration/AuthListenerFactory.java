/*
 * Supplies the RegistrationView taken from its provider. It first passes the view to
 * RegistrationFactory.asStateProvider, then returns that same view; any return value of that call
 * is not used.
 */
package app.registration;

import app.registration.contract.RegistrationView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthListenerFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<RegistrationView> viewProvider;

    public AuthListenerFactory(RegistrationFactory factory, Provider<RegistrationView> viewProvider) {
        super();
        this.factory = factory;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        RegistrationView view = this.viewProvider.get();
        registrationFactory.asStateProvider(view);
        // The null check runs after asStateProvider, so a null view reaches that method before
        // get() throws.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
