/*
 * Supplies ShortcutSettingsFactory objects via the raw Provider interface, each an inner instance
 * of the held AppComponent built with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class ShortcutSettingsFactoryProvider implements Provider {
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
