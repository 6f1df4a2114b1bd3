/*
 * Creates a new AppComponent2.Listener bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ListenerFactory implements Provider<AppComponent2.Listener> {

    public final AppComponent2 owner;

    public ListenerFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Listener get() {
        return this.owner.new Listener();
    }
}
