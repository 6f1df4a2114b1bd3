/*
 * Creates a new Inner5 whose enclosing instance is the held AppComponent2. It does this on every
 * get() and passes null to the constructor.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates a new AppComponent2.Inner5 instance.
 */
public class ContextFactoryE implements Provider {
    public final AppComponent2 component;

    public ContextFactoryE(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner5(null);
    }
}
