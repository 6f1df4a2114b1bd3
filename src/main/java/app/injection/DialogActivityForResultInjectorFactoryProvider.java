package app.injection;

import javax.inject.Provider;

/**
 * Provider of the DialogActivityForResult injector factory. Each get() builds a new
 * DialogActivityForResultInjectorFactory bound to component.
 */
public class DialogActivityForResultInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public DialogActivityForResultInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DialogActivityForResultInjectorFactory(null);
    }
}
