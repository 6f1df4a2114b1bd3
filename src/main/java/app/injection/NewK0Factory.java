/*
 * Provider bound to one AppComponent2. Each get builds a new K0SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewK0Factory implements Provider<AppComponent2.K0SubcomponentFactory> {
    public final AppComponent2 component;

    public NewK0Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.K0SubcomponentFactory get() {
        return this.component.new K0SubcomponentFactory(null);
    }
}
