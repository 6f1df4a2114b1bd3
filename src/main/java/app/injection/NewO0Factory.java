/*
 * Provider bound to one AppComponent2. Each get builds a new O0SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewO0Factory implements Provider<AppComponent2.O0SubcomponentFactory> {
    public final AppComponent2 component;

    public NewO0Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.O0SubcomponentFactory get() {
        return this.component.new O0SubcomponentFactory(null);
    }
}
