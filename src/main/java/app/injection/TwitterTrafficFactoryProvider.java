/*
 * Supplies TwitterTrafficFactory objects via the raw Provider interface, each built as an inner
 * instance of the held AppComponent2 with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class TwitterTrafficFactoryProvider implements Provider {
    public final AppComponent2 component;

    public TwitterTrafficFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new TwitterTrafficFactory(null);
    }
}
