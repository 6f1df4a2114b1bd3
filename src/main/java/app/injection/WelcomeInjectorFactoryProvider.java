/*
 * Each get() creates a new WelcomeActivityFactory as an inner instance of the stored
 * AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class WelcomeInjectorFactoryProvider implements Provider {
    public final AppComponent2 component;

    public WelcomeInjectorFactoryProvider(AppComponent2 appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return this.component.new WelcomeActivityFactory(null);
    }
}
