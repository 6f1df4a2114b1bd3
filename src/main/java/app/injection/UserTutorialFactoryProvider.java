package app.injection;

import r.a.a;

/**
 * Keeps just the component; it encloses every UserTutorialFactory this creates.
 */
public class UserTutorialFactoryProvider implements a {
    public final AppComponent component;

    public UserTutorialFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new UserTutorialFactory(null);
    }
}
