/*
 * Creates a fresh ActivityInjectorFactoryD inner instance of the held AppComponent2 on each get(),
 * so callers never share one.
 */
package app.injection;

import javax.inject.Provider;

public class ActivityInjectorProviderD implements Provider {

    public final AppComponent2 component;

    public ActivityInjectorProviderD(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ActivityInjectorFactoryD();
    }
}
