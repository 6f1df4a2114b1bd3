package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MyConsentsActivity injector factory. Each get() builds a new
 * MyConsentsInjectorFactory bound to component.
 */
public class MyConsentsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MyConsentsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MyConsentsInjectorFactory(null);
    }
}
