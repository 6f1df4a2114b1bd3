package app.injection;

import javax.inject.Provider;

/**
 * Provider of the UserTutorialActivity injector factory. Each get() builds a new
 * UserTutorialInjectorFactory bound to component.
 */
public class UserTutorialActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public UserTutorialActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new UserTutorialInjectorFactory(null);
    }
}
