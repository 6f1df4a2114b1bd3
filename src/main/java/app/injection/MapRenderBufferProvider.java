/*
 * Supplies the MapRenderBuffer returned by AppModule.createMapRenderBuffer; it has no dependencies
 * beyond the module.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.render.MapRenderBuffer;

import dagger.internal.Factory;

public final class MapRenderBufferProvider implements Factory {
    public final AppModule module;

    public MapRenderBufferProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MapRenderBuffer buffer = module.createMapRenderBuffer();
        // A null buffer throws NullPointerException with this message rather than being injected.
        Preconditions.checkNotNull(buffer, "Cannot return null from a non-@Nullable @Provides method");
        return buffer;
    }
}
