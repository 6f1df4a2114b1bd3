package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MicroEmulator injector factory. Each get() builds a new EmulatorFactory bound to
 * component.
 */
public class MicroEmulatorInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MicroEmulatorInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EmulatorFactory(null);
    }
}
