/*
 * Creates a new AppComponent2.Loader bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class LoaderFactory implements Provider<AppComponent2.Loader> {

    public final AppComponent2 owner;

    public LoaderFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Loader get() {
        return this.owner.new Loader();
    }
}
