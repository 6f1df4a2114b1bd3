/*
 * Creates a new Inner9 whose enclosing instance is the held AppComponent2.FragmentComponent rather
 * than AppComponent2 itself. It does this on every get() and passes null to the constructor.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates a new AppComponent2.FragmentComponent.Inner9 instance.
 */
public class ContextFactoryI implements Provider {
    public final AppComponent2.FragmentComponent component;

    public ContextFactoryI(AppComponent2.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new Inner9(null);
    }
}
