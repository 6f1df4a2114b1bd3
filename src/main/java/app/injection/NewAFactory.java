/*
 * Provider bound to one AppComponent2. Each get builds a new ASubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewAFactory implements Provider<AppComponent2.ASubcomponentFactory> {
    public final AppComponent2 component;

    public NewAFactory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.ASubcomponentFactory get() {
        return this.component.new ASubcomponentFactory(null);
    }
}
