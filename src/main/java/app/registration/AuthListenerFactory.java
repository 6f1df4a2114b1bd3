package app.registration;

import app.registration.ui.view.RegistrationView;
import app.util.NullChecks;

import r.a.a;

public final class AuthListenerFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<RegistrationView> viewProvider;

    public AuthListenerFactory(RegistrationFactory factory, a<RegistrationView> viewProvider) {
        super();
        this.factory = factory;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        RegistrationFactory registrationFactory = this.factory;
        RegistrationView view = this.viewProvider.get();
        // The return value of asRegistrationStateProvider is ignored. The view itself is returned
        // under this binding.
        registrationFactory.asRegistrationStateProvider(view);
        NullChecks.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
