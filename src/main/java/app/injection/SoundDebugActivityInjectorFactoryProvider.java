package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SoundDebugActivity injector factory. Each get() builds a new
 * SoundDebugActivityFactory bound to component.
 */
public class SoundDebugActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SoundDebugActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SoundDebugActivityFactory(null);
    }
}
