/*
 * Creates a new AppComponent2.ExpiryHandler bound to the owning component on every get(); a null
 * owner throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ExpiryHandlerFactory implements Provider<AppComponent2.ExpiryHandler> {

    public final AppComponent2 owner;

    public ExpiryHandlerFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ExpiryHandler get() {
        return this.owner.new ExpiryHandler();
    }
}
