package app.injection;

import javax.inject.Provider;

/**
 * Creates a new AppComponent2.Client tied to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
public class ClientFactory implements Provider<AppComponent2.Client> {

    public final AppComponent2 owner;

    public ClientFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Client get() {
        return this.owner.new Client();
    }
}
