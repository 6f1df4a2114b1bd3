package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ExternalShortcutsHandlerActivity injector factory. Each get() builds a new
 * ShortcutsFactory bound to component.
 */
public class ExternalShortcutsHandlerActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ExternalShortcutsHandlerActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ShortcutsFactory(null);
    }
}
