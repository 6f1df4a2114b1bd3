/*
 * Supplies a new ActivityInjectorFactory bound to the held AppComponent2 on every get(), so no
 * factory instance is shared.
 */
package app.injection;

import javax.inject.Provider;

public class ActivityInjectorProvider implements Provider {

    public final AppComponent2 component;

    public ActivityInjectorProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ActivityInjectorFactory();
    }
}
