package app.injection;

import javax.inject.Provider;

/**
 * Provider of the CreateShortcutActivity injector factory. Each get() builds a new
 * CreateShortcutInjectorFactory bound to component.
 */
public class CreateShortcutActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public CreateShortcutActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CreateShortcutInjectorFactory(null);
    }
}
