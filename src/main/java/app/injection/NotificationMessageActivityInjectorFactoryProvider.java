package app.injection;

import javax.inject.Provider;

/**
 * Provider of the NotificationMessageActivity injector factory. Each get() builds a new
 * NotificationMessageActivityMembersFactory bound to component.
 */
public class NotificationMessageActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public NotificationMessageActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new NotificationMessageActivityMembersFactory(null);
    }
}
