package app.injection;

import app.map.tiles.request.TileRefreshListener;
import app.util.ViewUtils;

import p.c.c;

/**
 * takes no dependencies; each get() asks the module again and null-checks the listener before
 * returning it
 */
public final class ProvideTileRefreshListenerFactory implements c<TileRefreshListener> {
    public final AppModule module;

    public ProvideTileRefreshListenerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileRefreshListener get() {
        TileRefreshListener listener = this.module.provideTileRefreshListener();
        ViewUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
