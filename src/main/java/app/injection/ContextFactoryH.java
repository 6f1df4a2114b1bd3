/*
 * Creates a new Inner8 whose enclosing instance is the held AppComponent2. It does this on every
 * get() and passes null to the constructor.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates a new AppComponent2.Inner8 instance.
 */
public class ContextFactoryH implements Provider {
    public final AppComponent2 component;

    public ContextFactoryH(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner8(null);
    }
}
