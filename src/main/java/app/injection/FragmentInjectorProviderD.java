/*
 * Creates a fresh FragmentInjectorFactoryD inner instance of the held AppComponent2 on each get(),
 * so callers never share one.
 */
package app.injection;

import javax.inject.Provider;

public class FragmentInjectorProviderD implements Provider {

    public final AppComponent2 component;

    public FragmentInjectorProviderD(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FragmentInjectorFactoryD();
    }
}
