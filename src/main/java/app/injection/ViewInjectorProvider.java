/*
 * Supplies a new ViewInjectorFactory bound to the held AppComponent2 on every get(), without
 * caching.
 */
package app.injection;

import javax.inject.Provider;

public class ViewInjectorProvider implements Provider {

    public final AppComponent2 component;

    public ViewInjectorProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ViewInjectorFactory();
    }
}
