/*
 * Creates a fresh ViewInjectorFactoryD inner instance of the held AppComponent2 on each get()
 * call.
 */
package app.injection;

import javax.inject.Provider;

public class ViewInjectorProviderD implements Provider {

    public final AppComponent2 component;

    public ViewInjectorProviderD(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ViewInjectorFactoryD();
    }
}
