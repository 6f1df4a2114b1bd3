/*
 * Each get() creates a new FormInjectorFactory as an inner instance of the stored
 * FragmentComponent.
 */
package app.injection;

import javax.inject.Provider;

public class FormInjectorFactoryProvider implements Provider {
    public final AppComponent2.FragmentComponent component;

    public FormInjectorFactoryProvider(AppComponent2.FragmentComponent fragmentComponent) {
        this.component = fragmentComponent;
    }

    @Override
    public Object get() {
        return this.component.new FormInjectorFactory(null);
    }
}
