/*
 * Builds the RouteTracker through AppModule from DefaultPreferences, a
 * TileSourceTileStacksSelector and a PlaceFilter. All three are resolved again on every get() and
 * passed by position.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;
import app.route.RouteTracker;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteTrackerProvider implements Factory<RouteTracker> {
  public final AppModule module;

  /**
   * Supplies the DefaultPreferences passed first.
   */
  public final Provider<DefaultPreferences> serviceProvider;

  /**
   * Supplies the TileSourceTileStacksSelector passed second.
   */
  public final Provider<TileSourceTileStacksSelector> factoryProvider;

  /**
   * Supplies the PlaceFilter passed third.
   */
  public final Provider<PlaceFilter> storeProvider;

  public RouteTrackerProvider(
      AppModule module,
      Provider<DefaultPreferences> serviceProvider,
      Provider<TileSourceTileStacksSelector> factoryProvider,
      Provider<PlaceFilter> storeProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.factoryProvider = factoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RouteTracker get() {
    // The provider order must match provideRouteTracker's parameters; a null tracker then fails
    // the check below with NullPointerException.
    RouteTracker tracker =
        module.provideRouteTracker(
            serviceProvider.get(),
            factoryProvider.get(),
            storeProvider.get());
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
