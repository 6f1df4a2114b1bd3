/*
 * Creates a new AppComponent2.Timer bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class TimerFactory implements Provider<AppComponent2.Timer> {

    public final AppComponent2 owner;

    public TimerFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Timer get() {
        return this.owner.new Timer();
    }
}
