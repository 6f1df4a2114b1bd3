/*
 * Provider bound to one AppComponent2. Each get builds a new Q7SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewQ7Factory implements Provider<AppComponent2.Q7SubcomponentFactory> {
    public final AppComponent2 component;

    public NewQ7Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.Q7SubcomponentFactory get() {
        return this.component.new Q7SubcomponentFactory(null);
    }
}
