package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WidgetProvider injector factory. Each get() builds a new
 * WidgetProviderMembersFactory bound to component.
 */
public class WidgetProviderInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WidgetProviderInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WidgetProviderMembersFactory(null);
    }
}
