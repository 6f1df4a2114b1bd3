package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MyProfileActivity injector factory. Each get() builds a new
 * MyProfileActivityMembersFactory bound to component.
 */
public class MyProfileActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MyProfileActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MyProfileActivityMembersFactory(null);
    }
}
