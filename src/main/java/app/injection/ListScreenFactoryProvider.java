/*
 * Supplies ListScreenFactory objects via the raw Provider interface; each is an inner instance of
 * the held AppComponent, created with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class ListScreenFactoryProvider implements Provider {
    public final AppComponent component;

    public ListScreenFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new ListScreenFactory(null);
    }
}
