package app.injection;

import javax.inject.Provider;

public class ClientFactoryB implements Provider<app.map.di.PoiSubcomponent.Factory> {

    public final AppComponent2.FragmentComponent owner;

    public ClientFactoryB(final AppComponent2.FragmentComponent owner) {

        this.owner = owner;
    }

    @Override
    public app.map.di.PoiSubcomponent.Factory get() {
        // MenuInjectorFactory belongs to the FragmentComponent instance; a null owner throws
        // NullPointerException.
        return this.owner.new MenuInjectorFactory();
    }
}
