/*
 * Builds an EmailSubmitViewModel via RegistrationFactory.createUserEmailPresenter from four inputs
 * read on each get(): action listener, registration tag, state provider and Context. The factory
 * is held directly and the inputs behind providers, so nothing is resolved at construction. The
 * inputs are fetched in that argument order. A null view model throws a NullPointerException with
 * the @Provides message.
 */
package app.registration;

import android.content.Context;

import app.registration.navigation.RegistrationTag;
import app.registration2.EmailSubmitViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailSubmitViewModelFactory implements dagger.internal.Factory {
    public final RegistrationFactory factory;
    public final Provider<RegistrationActionListener> actionListenerProvider;
    public final Provider<RegistrationTag> registrationTagProvider;
    public final Provider<RegistrationStateProvider> stateProviderProvider;
    public final Provider<Context> contextProvider;

    /**
     * Only stores references; a null provider passed here surfaces later, when get() calls it.
     */
    public EmailSubmitViewModelFactory(RegistrationFactory factory, Provider<RegistrationActionListener> actionListenerProvider, Provider<RegistrationTag> registrationTagProvider, Provider<RegistrationStateProvider> stateProviderProvider, Provider<Context> contextProvider) {
        super();
        this.factory = factory;
        this.actionListenerProvider = actionListenerProvider;
        this.registrationTagProvider = registrationTagProvider;
        this.stateProviderProvider = stateProviderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        EmailSubmitViewModel result = this.factory.createUserEmailPresenter(this.actionListenerProvider.get(), this.registrationTagProvider.get(), this.stateProviderProvider.get(), this.contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
