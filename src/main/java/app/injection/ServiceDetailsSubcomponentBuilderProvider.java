package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new FragmentMembersFactory bound to this component.
 */
public class ServiceDetailsSubcomponentBuilderProvider implements Provider {
    public final AppComponent2.FragmentComponent2 component;

    public ServiceDetailsSubcomponentBuilderProvider(AppComponent2.FragmentComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new FragmentMembersFactory();
    }
}
