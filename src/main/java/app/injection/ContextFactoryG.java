/*
 * Creates a new Inner7 whose enclosing instance is the held AppComponent2. It does this on every
 * get() and passes null to the constructor.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates a new AppComponent2.Inner7 instance.
 */
public class ContextFactoryG implements Provider {
    public final AppComponent2 component;

    public ContextFactoryG(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner7(null);
    }
}
