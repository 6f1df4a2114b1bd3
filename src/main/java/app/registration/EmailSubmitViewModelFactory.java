package app.registration;

import android.content.Context;

import app.registration.navigation.RegistrationTag;
import app.registration2.EmailSubmitViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.util.NullChecks;

import r.a.a;

/**
 * Produces an EmailSubmitViewModel through createSubmitPresenter. Each get() fetches all four
 * dependencies again and builds a result.
 */
public final class EmailSubmitViewModelFactory implements p.c.c {
    public final RegistrationFactory factory;
    public final a<RegistrationActionListener> actionListenerProvider;
    public final a<RegistrationTag> registrationTagProvider;
    public final a<RegistrationStateProvider> stateProviderProvider;
    public final a<Context> contextProvider;

    public EmailSubmitViewModelFactory(RegistrationFactory factory, a<RegistrationActionListener> actionListenerProvider, a<RegistrationTag> registrationTagProvider, a<RegistrationStateProvider> stateProviderProvider, a<Context> contextProvider) {
        super();
        this.factory = factory;
        this.actionListenerProvider = actionListenerProvider;
        this.registrationTagProvider = registrationTagProvider;
        this.stateProviderProvider = stateProviderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Dependencies resolve in this order: action listener, registration tag, state provider,
        // context.
        EmailSubmitViewModel result = this.factory.createSubmitPresenter(this.actionListenerProvider.get(), this.registrationTagProvider.get(), this.stateProviderProvider.get(), this.contextProvider.get());
        // A null view model is rejected here.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
