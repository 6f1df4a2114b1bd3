/*
 * Each get() returns a new ExternalShortcutsHandlerInjectorFactory tied to the stored
 * FragmentComponent, not to the top-level AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class ExternalShortcutsHandlerInjectorFactoryProvider implements Provider {
    public final AppComponent2.FragmentComponent component;

    public ExternalShortcutsHandlerInjectorFactoryProvider(AppComponent2.FragmentComponent fragmentComponent) {
        this.component = fragmentComponent;
    }

    @Override
    public Object get() {
        return this.component.new ExternalShortcutsHandlerInjectorFactory(null);
    }
}
