/*
 * Creates a new AppComponent2.Route for each get(), bound to an AppComponent2.FragmentComponent
 * instance; a null owner throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class RouteFactory implements Provider<AppComponent2.Route> {

    public final AppComponent2.FragmentComponent owner;

    public RouteFactory(final AppComponent2.FragmentComponent owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Route get() {
        return this.owner.new Route();
    }
}
