package app.registration;

import app.util.NullChecks;

import r.a.a;

public final class HandlerFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<GoogleSignInHandler> handlerProvider;

    public HandlerFactory(RegistrationFactory factory, a<GoogleSignInHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        GoogleSignInHandler handler = this.handlerProvider.get();
        // The return value of asGoogleEmailProviderView is ignored. The same handler is returned.
        registrationFactory.asGoogleEmailProviderView(handler);
        NullChecks.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
