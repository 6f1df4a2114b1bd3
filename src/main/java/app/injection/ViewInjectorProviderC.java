/*
 * Returns a newly made ViewInjectorFactoryC tied to the given AppComponent2 each time get() is
 * called.
 */
package app.injection;

import javax.inject.Provider;

public class ViewInjectorProviderC implements Provider {

    public final AppComponent2 component;

    public ViewInjectorProviderC(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ViewInjectorFactoryC();
    }
}
