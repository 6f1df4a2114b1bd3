/*
 * Provider bound to one AppComponent2. Each get builds a new M7SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewM7Factory implements Provider<AppComponent2.M7SubcomponentFactory> {
    public final AppComponent2 component;

    public NewM7Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.M7SubcomponentFactory get() {
        return this.component.new M7SubcomponentFactory(null);
    }
}
