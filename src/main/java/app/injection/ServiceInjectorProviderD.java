/*
 * Creates a fresh ServiceInjectorFactoryD inner instance of the held AppComponent2 on each get(),
 * so callers never share one.
 */
package app.injection;

import javax.inject.Provider;

public class ServiceInjectorProviderD implements Provider {

    public final AppComponent2 component;

    public ServiceInjectorProviderD(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceInjectorFactoryD();
    }
}
