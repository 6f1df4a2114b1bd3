/*
 * Provider bound to one AppComponent2. Each get builds a new W2SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewW2Factory implements Provider<AppComponent2.W2SubcomponentFactory> {
    public final AppComponent2 component;

    public NewW2Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.W2SubcomponentFactory get() {
        return this.component.new W2SubcomponentFactory(null);
    }
}
