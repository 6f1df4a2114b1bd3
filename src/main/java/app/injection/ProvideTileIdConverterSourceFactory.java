package app.injection;

import app.tiles.radial.provider.TileIdConverterSource;
import app.util.ViewUtils;

import p.c.c;

/**
 * takes no dependencies; each get() asks the module again and null-checks the source before
 * returning it
 */
public final class ProvideTileIdConverterSourceFactory implements c<TileIdConverterSource> {
    public final AppModule module;

    public ProvideTileIdConverterSourceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileIdConverterSource get() {
        TileIdConverterSource source = this.module.provideTileIdConverterSource();
        ViewUtils.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
