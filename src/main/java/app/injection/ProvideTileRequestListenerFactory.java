/*
 * Delegates every get to AppModule.provideTileRequestListener and returns its
 * TileRequestListener2. Nothing is cached here, and a null result is rejected with a
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.map.tiles.request.TileRequestListener2;


public final class ProvideTileRequestListenerFactory implements Factory<TileRequestListener2> {
    public final AppModule module;

    public ProvideTileRequestListenerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileRequestListener2 get() {
        TileRequestListener2 listener = this.module.provideTileRequestListener();
        Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
