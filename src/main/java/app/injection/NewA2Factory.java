/*
 * Provider bound to one AppComponent2. Each get builds a new A2SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewA2Factory implements Provider<AppComponent2.A2SubcomponentFactory> {
    public final AppComponent2 component;

    public NewA2Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.A2SubcomponentFactory get() {
        return this.component.new A2SubcomponentFactory(null);
    }
}
