package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ExternalCreateShortcutActivity injector factory. Each get() builds a new
 * CreateShortcutFactory bound to component.
 */
public class ExternalCreateShortcutActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ExternalCreateShortcutActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CreateShortcutFactory(null);
    }
}
