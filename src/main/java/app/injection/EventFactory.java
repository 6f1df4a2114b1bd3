/*
 * Creates a new AppComponent2.Event bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class EventFactory implements Provider<AppComponent2.Event> {

    public final AppComponent2 owner;

    public EventFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Event get() {
        return this.owner.new Event();
    }
}
