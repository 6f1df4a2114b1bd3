package app.injection;

import javax.inject.Provider;

/**
 * Every get() builds a new injector factory for the main activity, MainMenuActivity, tied to
 * component.
 */
public class MainActivityInjectorProvider implements Provider {

    public final AppComponent2 component;

    public MainActivityInjectorProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainMenuActivityInjectorFactory(null);
    }
}
