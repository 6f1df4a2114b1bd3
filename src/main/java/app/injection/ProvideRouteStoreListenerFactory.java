/*
 * Supplies a RouteStoreListener from AppModule.createRouteStoreListener, which takes no inputs;
 * every get() calls the module again and turns a null result into NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import app.map.tiles.request.RouteStoreListener;
import dagger.internal.Preconditions;

public final class ProvideRouteStoreListenerFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideRouteStoreListenerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        RouteStoreListener routeStoreListener = module.createRouteStoreListener();
        Preconditions.checkNotNull(routeStoreListener, "Cannot return null from a non-@Nullable @Provides method");
        return routeStoreListener;
    }
}
