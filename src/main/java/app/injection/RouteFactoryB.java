/*
 * Creates a new AppComponent2.RouteB for each get(), bound to an AppComponent2.FragmentComponent
 * instance; a null owner throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class RouteFactoryB implements Provider<AppComponent2.RouteB> {

    public final AppComponent2.FragmentComponent owner;

    public RouteFactoryB(final AppComponent2.FragmentComponent owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.RouteB get() {
        return this.owner.new RouteB();
    }
}
