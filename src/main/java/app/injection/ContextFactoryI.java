package app.injection;

import r.a.a;

/**
 * Creates a new AppComponent2.FragmentComponent.Inner9 instance.
 */
public class ContextFactoryI implements a {
    public final AppComponent2.FragmentComponent component;

    public ContextFactoryI(AppComponent2.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner9(null);
    }
}
