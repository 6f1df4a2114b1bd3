/*
 * Delegates every get to AppModule.provideTileIdConverterSource, which needs no dependencies.
 * Nothing is cached here, and a null result is rejected with a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.tiles.radial.provider.TileIdConverterSource;


public final class ProvideTileIdConverterSourceFactory implements Factory<TileIdConverterSource> {
    public final AppModule module;

    public ProvideTileIdConverterSourceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public TileIdConverterSource get() {
        TileIdConverterSource source = this.module.provideTileIdConverterSource();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
