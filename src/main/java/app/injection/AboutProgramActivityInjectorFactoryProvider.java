package app.injection;

import javax.inject.Provider;

/**
 * Provider of the AboutProgramActivity injector factory. Each get() builds a new
 * AboutProgramActivitySubcomponentFactory bound to component.
 */
public class AboutProgramActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public AboutProgramActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AboutProgramActivitySubcomponentFactory(null);
    }
}
