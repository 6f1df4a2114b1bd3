package app.injection;

import javax.inject.Provider;

/**
 * Provider of the FormActivity injector factory. Each get() builds a new FormActivityFactory bound
 * to component.
 */
public class FormActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public FormActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FormActivityFactory(null);
    }
}
