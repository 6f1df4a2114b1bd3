/*
 * Builds a RouteTileListener from a TileRefreshListener, DefaultPreferences, a RoamingMonitor, a
 * MapTileSource, a TileObserver and a Notifier. All six are fetched through their providers on
 * every get and handed to AppModule.provideRouteTileListener, with no caching between calls.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.tiles.request.RouteTileListener;
import app.map.tiles.request.TileObserver;
import app.map.tiles.request.TileRefreshListener;
import app.core.service.RoamingMonitor;
import app.ui.balloon.contract.Notifier;
import app.preferences.DefaultPreferences;
import app.tiles.MapTileSource;


public final class ProvideRouteTileListenerFactory implements Factory<RouteTileListener> {
    public final AppModule module;
    /**
     * provider0 to provider5 follow the module's parameter order: refresh listener, preferences,
     * roaming monitor, tile source, tile observer and notifier.
     */
    public final Provider<TileRefreshListener> provider0;
    public final Provider<DefaultPreferences> provider1;
    public final Provider<RoamingMonitor> provider2;
    public final Provider<MapTileSource> provider3;
    public final Provider<TileObserver> provider4;
    public final Provider<Notifier> provider5;

    /**
     * Only stores references, with no calls and no null checks. A null provider fails at get
     * rather than here.
     */
    public ProvideRouteTileListenerFactory(AppModule appModule, Provider<TileRefreshListener> refreshListenerProvider, Provider<DefaultPreferences> preferencesProvider, Provider<RoamingMonitor> roamingMonitorProvider, Provider<MapTileSource> tileSourceProvider, Provider<TileObserver> tileObserverProvider, Provider<Notifier> notifierProvider) {
        this.module = appModule;
        this.provider0 = refreshListenerProvider;
        this.provider1 = preferencesProvider;
        this.provider2 = roamingMonitorProvider;
        this.provider3 = tileSourceProvider;
        this.provider4 = tileObserverProvider;
        this.provider5 = notifierProvider;
    }

    @Override
    public RouteTileListener get() {
        // Arguments are resolved from provider0 to provider5 in order. If provider2 throws, for
        // example, the tile source, observer, notifier and module are never reached.
        RouteTileListener listener = this.module.provideRouteTileListener(this.provider0.get(), this.provider1.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get());
        Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
