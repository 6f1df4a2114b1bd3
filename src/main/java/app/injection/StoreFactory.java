/*
 * Creates a new AppComponent2.Store bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class StoreFactory implements Provider<AppComponent2.Store> {

    public final AppComponent2 owner;

    public StoreFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Store get() {
        return this.owner.new Store();
    }
}
