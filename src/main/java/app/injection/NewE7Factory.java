/*
 * Provider bound to one AppComponent2. Each get builds a new E7SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewE7Factory implements Provider<AppComponent2.E7SubcomponentFactory> {
    public final AppComponent2 component;

    public NewE7Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.E7SubcomponentFactory get() {
        return this.component.new E7SubcomponentFactory(null);
    }
}
