/*
 * Supplies a RouteRefresher from the argument-free AppModule.createRouteRefresher; each get()
 * calls the module anew, and a null result raises NullPointerException instead of being injected.
 */
package app.injection;

import app.di.AppModule;
import app.map.tiles.request.RouteRefresher;
import dagger.internal.Preconditions;

public final class ProvideRouteRefresherFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideRouteRefresherFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        RouteRefresher routeRefresher = module.createRouteRefresher();
        Preconditions.checkNotNull(routeRefresher, "Cannot return null from a non-@Nullable @Provides method");
        return routeRefresher;
    }
}
