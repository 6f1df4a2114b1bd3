/*
 * Supplies a new ServiceInjectorFactory bound to the held AppComponent2 on every get(), so no
 * factory instance is shared.
 */
package app.injection;

import javax.inject.Provider;

public class ServiceInjectorProvider implements Provider {

    public final AppComponent2 component;

    public ServiceInjectorProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceInjectorFactory();
    }
}
