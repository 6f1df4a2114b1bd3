/*
 * Delegates every get to AppModule.provideTileRefreshListener, which needs no dependencies.
 * Nothing is cached here, and a null result is rejected with a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.map.tiles.request.TileRefreshListener;


public final class ProvideTileRefreshListenerFactory implements Factory<TileRefreshListener> {
    public final AppModule module;

    public ProvideTileRefreshListenerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileRefreshListener get() {
        TileRefreshListener listener = this.module.provideTileRefreshListener();
        Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
