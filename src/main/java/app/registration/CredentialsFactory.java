/*
 * Supplies the FacebookLoginHandler taken from its provider after passing it to
 * RegistrationFactory.asFacebookEmailProvider, and returns that same handler. The null check runs
 * only after that call, so a null handler reaches it first.
 */
package app.registration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<FacebookLoginHandler> handlerProvider;

    public CredentialsFactory(RegistrationFactory factory, Provider<FacebookLoginHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        FacebookLoginHandler handler = this.handlerProvider.get();
        registrationFactory.asFacebookEmailProvider(handler);
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
