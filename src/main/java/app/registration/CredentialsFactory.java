package app.registration;

import app.util.NullChecks;

import r.a.a;

public final class CredentialsFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<FacebookLoginHandler> handlerProvider;

    public CredentialsFactory(RegistrationFactory factory, a<FacebookLoginHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        FacebookLoginHandler handler = this.handlerProvider.get();
        // The return value of asFacebookEmailProvider is discarded. The same handler instance is
        // what callers receive.
        registrationFactory.asFacebookEmailProvider(handler);
        NullChecks.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
