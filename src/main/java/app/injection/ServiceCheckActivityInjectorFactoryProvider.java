package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ServiceCheckActivity injector factory. Each get() builds a new
 * ServiceCheckActivityMembersFactory bound to component.
 */
public class ServiceCheckActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ServiceCheckActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceCheckActivityMembersFactory(null);
    }
}
