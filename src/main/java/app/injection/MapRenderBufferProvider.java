package app.injection;

import app.map.render.MapRenderBuffer;
import app.util.ViewUtils;

import app.injection.Factory;

/**
 * Keeps no instance, so each get() calls the module again; any sharing of buffers is up to the
 * module.
 */
public final class MapRenderBufferProvider implements Factory {
    public final AppModule module;

    public MapRenderBufferProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MapRenderBuffer buffer = module.createMapRenderBuffer();
        ViewUtils.checkNotNull(buffer, "Cannot return null from a non-@Nullable @Provides method");
        return buffer;
    }
}
