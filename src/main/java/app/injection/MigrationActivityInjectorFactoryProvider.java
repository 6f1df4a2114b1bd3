package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MigrationActivity injector factory. Each get() builds a new
 * MigrationActivityFactory bound to component.
 */
public class MigrationActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MigrationActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MigrationActivityFactory(null);
    }
}
