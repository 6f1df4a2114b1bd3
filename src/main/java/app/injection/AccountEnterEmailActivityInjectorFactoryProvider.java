package app.injection;

import javax.inject.Provider;

/**
 * Provider of the AccountEnterEmailActivity injector factory. Each get() builds a new
 * AccountEnterEmailActivityFactory bound to component.
 */
public class AccountEnterEmailActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public AccountEnterEmailActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AccountEnterEmailActivityFactory();
    }
}
