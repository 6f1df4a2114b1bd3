package app.injection;

import app.map.tiles.request.TileRequestListener2;
import app.util.ViewUtils;

import p.c.c;

/**
 * yields TileRequestListener2; each get() asks the module again and null-checks the listener
 */
public final class ProvideTileRequestListenerFactory implements c<TileRequestListener2> {
    public final AppModule module;

    public ProvideTileRequestListenerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileRequestListener2 get() {
        TileRequestListener2 listener = this.module.provideTileRequestListener();
        ViewUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
