/*
 * Provider bound to one AppComponent2. Each get builds a new U3SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewU3Factory implements Provider<AppComponent2.U3SubcomponentFactory> {
    public final AppComponent2 component;

    public NewU3Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.U3SubcomponentFactory get() {
        return this.component.new U3SubcomponentFactory(null);
    }
}
