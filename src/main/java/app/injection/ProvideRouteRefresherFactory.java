package app.injection;

import app.map.tiles.request.RouteRefresher;
import app.injection.util.Preconditions;

/**
 * Only the module is held; each get() calls createRouteRefresher and null-checks the result.
 */
public final class ProvideRouteRefresherFactory implements p.c.c {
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
