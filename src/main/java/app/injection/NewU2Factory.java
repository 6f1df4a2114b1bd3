/*
 * Provider bound to one AppComponent2. Each get builds a new U2SubcomponentFactory inner instance
 * of it, passing null, with no caching.
 */
package app.injection;

import javax.inject.Provider;

public class NewU2Factory implements Provider<AppComponent2.U2SubcomponentFactory> {
    public final AppComponent2 component;

    public NewU2Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.U2SubcomponentFactory get() {
        return this.component.new U2SubcomponentFactory(null);
    }
}
