/*
 * Provider bound to one AppComponent2. Each get builds a new OSubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewOFactory implements Provider<AppComponent2.OSubcomponentFactory> {
    public final AppComponent2 component;

    public NewOFactory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.OSubcomponentFactory get() {
        return this.component.new OSubcomponentFactory(null);
    }
}
