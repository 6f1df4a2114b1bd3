/*
 * Each get() yields a new HUDInjectorFactory bound to the stored AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class HUDInjectorFactoryProvider implements Provider {
    public final AppComponent2 component;

    public HUDInjectorFactoryProvider(AppComponent2 appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return this.component.new HUDInjectorFactory(null);
    }
}
