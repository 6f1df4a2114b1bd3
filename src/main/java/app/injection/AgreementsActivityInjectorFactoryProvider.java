package app.injection;

import javax.inject.Provider;

/**
 * Provider of the AgreementsActivity injector factory. Each get() builds a new AgreementsFactory
 * bound to component.
 */
public class AgreementsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public AgreementsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AgreementsFactory((ComponentAccess) null);
    }
}
