/*
 * Supplies the TileSetMarker from AppModule.createTileSetMarker on each get(), holding no instance
 * of its own and throwing NullPointerException if the module returns null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.sets.TileSetMarker;

import dagger.internal.Factory;

public final class TrackerObjectFactory implements Factory {
    public final AppModule module;

    public TrackerObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        TileSetMarker result = this.module.createTileSetMarker();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
