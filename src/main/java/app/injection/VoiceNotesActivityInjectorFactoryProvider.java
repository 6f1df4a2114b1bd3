package app.injection;

import javax.inject.Provider;

/**
 * Provider of the VoiceNotesActivity injector factory. Each get() builds a new
 * VoiceNotesActivityFactory bound to component.
 */
public class VoiceNotesActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public VoiceNotesActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new VoiceNotesActivityFactory(null);
    }
}
