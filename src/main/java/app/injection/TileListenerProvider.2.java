package app.injection;

import app.tiles.TileListener;
import app.util.ViewUtils;

import app.injection.Factory;

/**
 * Keeps no instance, so each get() calls the module again for a listener.
 */
public final class TileListenerProvider implements Factory {
    public final AppModule module;

    public TileListenerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        TileListener listener = module.createTileListener();
        ViewUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
