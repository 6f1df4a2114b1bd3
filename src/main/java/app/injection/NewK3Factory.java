/*
 * Provider bound to one AppComponent2. Each get builds a new K3SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewK3Factory implements Provider<AppComponent2.K3SubcomponentFactory> {
    public final AppComponent2 component;

    public NewK3Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.K3SubcomponentFactory get() {
        return this.component.new K3SubcomponentFactory(null);
    }
}
