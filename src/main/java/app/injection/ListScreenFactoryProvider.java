package app.injection;

import r.a.a;

/**
 * The new factory is an inner object tied to this AppComponent instance.
 */
public class ListScreenFactoryProvider implements a {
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
