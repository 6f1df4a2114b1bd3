/*
 * Dagger factory that produces the map renderer, a MapZoomable. It reads the speed-overlay theme
 * and observer from their providers and passes them to MapModule.provideMapRenderer.
 */
package app.map.di;

import app.map.mvvm.MapZoomable;
import app.map.speed.contract.SpeedOverlayObserver;
import app.map.speed.contract.SpeedOverlayTheme;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStateFactory implements Factory {

    public final MapModule module;
    public final Provider<SpeedOverlayTheme> queryProvider;
    public final Provider<SpeedOverlayObserver> searchProvider;

    @Override
    public Object get() {
        MapZoomable renderer = this.module.provideMapRenderer(this.queryProvider.get(), this.searchProvider.get());
        // The result goes through ViewUtils.checkNotNull before it is returned, and get reads both
        // providers again on each call.
        ViewUtils.checkNotNull(renderer, "Cannot return null from a non-@Nullable @Provides method");
        return renderer;
    }

    public SearchStateFactory(MapModule module, Provider<SpeedOverlayTheme> queryProvider, Provider<SpeedOverlayObserver> searchProvider) {
        super();
        this.module = module;
        this.queryProvider = queryProvider;
        this.searchProvider = searchProvider;
    }
}
