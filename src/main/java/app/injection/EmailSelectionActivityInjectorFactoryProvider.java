package app.injection;

import javax.inject.Provider;

/**
 * Provider of the EmailSelectionActivity injector factory. Each get() builds a new
 * EmailSelectionActivityFactory bound to component.
 */
public class EmailSelectionActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public EmailSelectionActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EmailSelectionActivityFactory(null);
    }
}
