package app.injection;

import r.a.a;

/**
 * Factories made here are inner objects and keep a reference to the component.
 */
public class ShortcutSettingsFactoryProvider implements a {
    public final AppComponent component;

    public ShortcutSettingsFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new ShortcutSettingsFactory(null);
    }
}
