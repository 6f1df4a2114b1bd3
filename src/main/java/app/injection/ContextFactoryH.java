package app.injection;

import r.a.a;

/**
 * Creates a new AppComponent2.Inner8 instance.
 */
public class ContextFactoryH implements a {
    public final AppComponent2 component;

    public ContextFactoryH(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner8(null);
    }
}
