/*
 * Supplies the GoogleSignInHandler taken from its provider after handing it to
 * RegistrationFactory.asGoogleEmailProviderView, and returns that same handler. That call runs
 * before the null check, and a null handler then throws a NullPointerException.
 */
package app.registration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<GoogleSignInHandler> handlerProvider;

    public HandlerFactory(RegistrationFactory factory, Provider<GoogleSignInHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        GoogleSignInHandler handler = this.handlerProvider.get();
        registrationFactory.asGoogleEmailProviderView(handler);
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
