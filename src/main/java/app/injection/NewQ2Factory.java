/*
 * Provider bound to one AppComponent2. Each get builds a new Q2SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewQ2Factory implements Provider<AppComponent2.Q2SubcomponentFactory> {
    public final AppComponent2 component;

    public NewQ2Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.Q2SubcomponentFactory get() {
        return this.component.new Q2SubcomponentFactory(null);
    }
}
