package app.injection;

import r.a.a;

/**
 * Creates a new AppComponent2.Inner5 instance.
 */
public class ContextFactoryE implements a {
    public final AppComponent2 component;

    public ContextFactoryE(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner5(null);
    }
}
