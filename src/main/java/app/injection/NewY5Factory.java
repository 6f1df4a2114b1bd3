/*
 * Provider bound to one AppComponent2. Each get builds a new Y5SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewY5Factory implements Provider<AppComponent2.Y5SubcomponentFactory> {
    public final AppComponent2 component;

    public NewY5Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.Y5SubcomponentFactory get() {
        return this.component.new Y5SubcomponentFactory(null);
    }
}
