package app.injection;

import javax.inject.Provider;

/**
 * Provider of the NicknameStatsActivity injector factory. Each get() builds a new
 * NicknameStatsActivityMembersFactory bound to component.
 */
public class NicknameStatsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public NicknameStatsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new NicknameStatsActivityMembersFactory(null);
    }
}
