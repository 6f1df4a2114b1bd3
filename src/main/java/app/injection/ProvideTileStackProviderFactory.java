/*
 * On each get(), gathers five dependencies: a job executor, a delegating listener, a disk tile
 * cache, a tile listener and a search event marker. They are read from their providers in that
 * order and passed on in the same order. No stack provider is cached here, so every get() reaches
 * the module; whether executors or caches are shared depends on the providers' scoping. A null
 * result is rejected with NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import app.map.panel.DelegatingListener;
import app.job.JobExecutor;
import dagger.internal.Preconditions;
import app.events.SearchEventMarker;
import app.map.tiles.request.DiskTileCache;
import app.tiles.TileListener;
import app.injection.tiles.provider.TileStackProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the TileStackProvider from AppModule.provideTileStackProvider, built from five
 * dependencies.
 */
public final class ProvideTileStackProviderFactory implements Factory {
  public final AppModule module;

  public final Provider<JobExecutor> jobExecutorProvider;

  public final Provider<DelegatingListener> delegatingListenerProvider;

  public final Provider<DiskTileCache> diskTileCacheProvider;

  public final Provider<TileListener> tileListenerProvider;

  public final Provider<SearchEventMarker> searchEventMarkerProvider;

  /**
   * Stores providers only; an unavailable dependency surfaces at the first get(), not at
   * construction.
   */
  public ProvideTileStackProviderFactory(AppModule module, Provider<JobExecutor> jobExecutorProvider, Provider<DelegatingListener> delegatingListenerProvider, Provider<DiskTileCache> diskTileCacheProvider, Provider<TileListener> tileListenerProvider, Provider<SearchEventMarker> searchEventMarkerProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
    this.delegatingListenerProvider = delegatingListenerProvider;
    this.diskTileCacheProvider = diskTileCacheProvider;
    this.tileListenerProvider = tileListenerProvider;
    this.searchEventMarkerProvider = searchEventMarkerProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    JobExecutor jobExecutor = jobExecutorProvider.get();
    DelegatingListener delegatingListener = delegatingListenerProvider.get();
    DiskTileCache diskTileCache = diskTileCacheProvider.get();
    TileListener tileListener = tileListenerProvider.get();
    SearchEventMarker searchEventMarker = searchEventMarkerProvider.get();

    // An exception from any provider above aborts get() before this call, so the module never
    // receives a partial set of arguments.
    TileStackProvider tileStackProvider = instance.provideTileStackProvider(jobExecutor, delegatingListener, diskTileCache, tileListener, searchEventMarker);
    Preconditions.checkNotNull(tileStackProvider, "Cannot return null from a non-@Nullable @Provides method");
    return tileStackProvider;
  }
}
