/*
 * Dagger factory that yields a SpeedOverlayObserver by giving a theme and a render buffer to the
 * module's provideBufferedMapRenderer. Both are fetched from their providers on every get().
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.render.MapRenderBuffer;
import app.map.speed.contract.SpeedOverlayObserver;
import app.map.speed.contract.SpeedOverlayTheme;
import app.util.ViewUtils;

public final class ChangeSearchProviderFactory implements Factory<SpeedOverlayObserver> {
    public final MapModule module;
    public final Provider<SpeedOverlayTheme> theme;
    public final Provider<MapRenderBuffer> renderBuffer;

    public ChangeSearchProviderFactory(MapModule module, Provider<SpeedOverlayTheme> theme,
                                       Provider<MapRenderBuffer> renderBuffer) {
        this.module = module;
        this.theme = theme;
        this.renderBuffer = renderBuffer;
    }

    @Override
    public SpeedOverlayObserver get() {
        // Java evaluates arguments left to right, so the theme is resolved before the render
        // buffer. The module's result is then null-checked with the standard @Provides message and
        // returned without caching.
        SpeedOverlayObserver observer = module.provideBufferedMapRenderer(theme.get(), renderBuffer.get());
        ViewUtils.checkNotNull(observer, "Cannot return null from a non-@Nullable @Provides method");
        return observer;
    }
}
