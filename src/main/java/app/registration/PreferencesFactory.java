package app.registration;

import app.util.NullChecks;

import r.a.a;

public final class PreferencesFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<FacebookLoginHandler> handlerProvider;

    public PreferencesFactory(RegistrationFactory factory, a<FacebookLoginHandler> handlerProvider) {
        super();
        this.factory = factory;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        FacebookLoginHandler handler = this.handlerProvider.get();
        // The return value of asFacebookEmailSource is discarded. The handler itself is returned.
        registrationFactory.asFacebookEmailSource(handler);
        NullChecks.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
