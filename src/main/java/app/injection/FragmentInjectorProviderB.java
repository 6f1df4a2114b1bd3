/*
 * Each get() creates a fresh FragmentInjectorFactoryB as an inner instance of the stored
 * AppComponent2, and nothing is kept between calls.
 */
package app.injection;

import javax.inject.Provider;

public class FragmentInjectorProviderB implements Provider {

    public final AppComponent2 component;

    public FragmentInjectorProviderB(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FragmentInjectorFactoryB();
    }
}
