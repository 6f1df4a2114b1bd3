package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MyCtAgreementActivity injector factory. Each get() builds a new
 * MyCtAgreementActivityFactory bound to component.
 */
public class MyCtAgreementActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MyCtAgreementActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MyCtAgreementActivityFactory(null);
    }
}
