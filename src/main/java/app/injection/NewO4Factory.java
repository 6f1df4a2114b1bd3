/*
 * Provider bound to one AppComponent2. Each get builds a new O4SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewO4Factory implements Provider<AppComponent2.O4SubcomponentFactory> {
    public final AppComponent2 component;

    public NewO4Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.O4SubcomponentFactory get() {
        return this.component.new O4SubcomponentFactory(null);
    }
}
