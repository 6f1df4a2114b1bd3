/*
 * Each get() creates a new OnboardingServiceDetailInjectorFactory as an inner instance of the
 * stored AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class OnboardingServiceDetailInjectorFactoryProvider implements Provider {
    public final AppComponent2 component;

    public OnboardingServiceDetailInjectorFactoryProvider(AppComponent2 appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return this.component.new OnboardingServiceDetailInjectorFactory(null);
    }
}
