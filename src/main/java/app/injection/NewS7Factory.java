/*
 * Provider bound to one AppComponent2. Each get builds a new S7SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewS7Factory implements Provider<AppComponent2.S7SubcomponentFactory> {
    public final AppComponent2 component;

    public NewS7Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.S7SubcomponentFactory get() {
        return this.component.new S7SubcomponentFactory(null);
    }
}
