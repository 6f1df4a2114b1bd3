package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ShortcutsHandlerActivity injector factory. Each get() builds a new
 * ShortcutsHandlerActivityFactory bound to component.
 */
public class ShortcutsHandlerActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ShortcutsHandlerActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ShortcutsHandlerActivityFactory(null);
    }
}
