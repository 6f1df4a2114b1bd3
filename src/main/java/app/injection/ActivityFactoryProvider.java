package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new ChildInjectorFactory bound to this component.
 */
public class ActivityFactoryProvider implements Provider {
    public final AppComponent2.FragmentComponent component;

    public ActivityFactoryProvider(AppComponent2.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new ChildInjectorFactory();
    }
}
