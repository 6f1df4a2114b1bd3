/*
 * Each get() creates a fresh ViewInjectorFactoryB as an inner instance of the stored
 * AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class ViewInjectorProviderB implements Provider {

    public final AppComponent2 component;

    public ViewInjectorProviderB(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ViewInjectorFactoryB();
    }
}
