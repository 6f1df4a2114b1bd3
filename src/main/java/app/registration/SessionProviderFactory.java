package app.registration;

import app.util.NullChecks;

public final class SessionProviderFactory implements p.c.c {
    public final RegistrationFactory factory;

    public SessionProviderFactory(RegistrationFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public Object get() {
        // Takes no dependencies. Each get() asks the factory for a FacebookLoginHandler again.
        FacebookLoginHandler result = this.factory.createFacebookEmailProvider();
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
