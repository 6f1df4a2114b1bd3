/*
 * Provider bound to one AppComponent2. Each get builds a new K5SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewK5Factory implements Provider<AppComponent2.K5SubcomponentFactory> {
    public final AppComponent2 component;

    public NewK5Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.K5SubcomponentFactory get() {
        return this.component.new K5SubcomponentFactory(null);
    }
}
