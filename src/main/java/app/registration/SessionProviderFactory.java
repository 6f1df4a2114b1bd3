/*
 * Obtains a FacebookLoginHandler from RegistrationFactory.createFacebookEmailProvider with no
 * other inputs. Each get() calls that method again, and a null handler throws a
 * NullPointerException.
 */
package app.registration;

import dagger.internal.Preconditions;

public final class SessionProviderFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;

    public SessionProviderFactory(RegistrationFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public Object get() {
        FacebookLoginHandler result = this.factory.createFacebookEmailProvider();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
