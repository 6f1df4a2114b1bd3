package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SmsConfirmActivity injector factory. Each get() builds a new
 * SmsConfirmInjectorFactory bound to component.
 */
public class SmsConfirmActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SmsConfirmActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SmsConfirmInjectorFactory(null);
    }
}
