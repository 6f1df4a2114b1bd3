/*
 * Returns a newly made ServiceInjectorFactoryC tied to the given AppComponent2 each time get() is
 * called, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class ServiceInjectorProviderC implements Provider {

    public final AppComponent2 component;

    public ServiceInjectorProviderC(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceInjectorFactoryC();
    }
}
