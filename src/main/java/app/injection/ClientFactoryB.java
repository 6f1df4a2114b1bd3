package app.injection;

import javax.inject.Provider;

public class ClientFactoryB implements Provider<AppComponent2.ClientB> {

    public final AppComponent2.FragmentComponent owner;

    public ClientFactoryB(final AppComponent2.FragmentComponent owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ClientB get() {
        // ClientB belongs to the FragmentComponent instance; a null owner throws
        // NullPointerException.
        return this.owner.new ClientB();
    }
}
