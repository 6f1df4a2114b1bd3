package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SplashActivity injector factory. Each get() builds a new
 * SplashActivityMembersFactory bound to component.
 */
public class SplashActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SplashActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SplashActivityMembersFactory(null);
    }
}
