package app.registration;

import android.content.Context;

import app.registration2.PermissionDialogData;
import app.registration.ui.view.RegistrationView;
import app.util.NullChecks;

import r.a.a;

/**
 * Produces PermissionDialogData through createContactsAccountView. The view and the context are
 * fetched again on every call.
 */
public final class AuthorizationFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<RegistrationView> viewProvider;
    public final a<Context> contextProvider;

    public AuthorizationFactory(RegistrationFactory factory, a<RegistrationView> viewProvider, a<Context> contextProvider) {
        super();
        this.factory = factory;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        PermissionDialogData result = this.factory.createContactsAccountView(this.viewProvider.get(), this.contextProvider.get());
        // A null result fails here.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
