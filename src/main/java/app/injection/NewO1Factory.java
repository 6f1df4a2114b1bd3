/*
 * Provider bound to one AppComponent2. Each get builds a new O1SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewO1Factory implements Provider<AppComponent2.O1SubcomponentFactory> {
    public final AppComponent2 component;

    public NewO1Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.O1SubcomponentFactory get() {
        return this.component.new O1SubcomponentFactory(null);
    }
}
