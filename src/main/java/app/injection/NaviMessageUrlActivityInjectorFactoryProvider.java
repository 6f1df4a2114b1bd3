package app.injection;

import javax.inject.Provider;

/**
 * Provider of the NaviMessageUrlActivity injector factory. Each get() builds a new
 * NaviMessageUrlActivityMembersFactory bound to component.
 */
public class NaviMessageUrlActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public NaviMessageUrlActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new NaviMessageUrlActivityMembersFactory(null);
    }
}
