/*
 * Supplies the FacebookLoginHandler taken from its provider after passing it to
 * RegistrationFactory.asFacebookEmailSource, and returns the same handler. It differs from
 * CredentialsFactory only in which RegistrationFactory method receives the handler.
 */
package app.registration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<FacebookLoginHandler> handlerProvider;

    public PreferencesFactory(RegistrationFactory factory, Provider<FacebookLoginHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        FacebookLoginHandler handler = this.handlerProvider.get();
        registrationFactory.asFacebookEmailSource(handler);
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
