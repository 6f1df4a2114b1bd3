package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.core.service.RoamingMonitor;
import app.preferences.DefaultPreferences;
import app.tiles.radial.provider.PlaceFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the PlaceFilter through AppModule.providePlaceFilter on every get(); nothing is cached
 * here.
 */
public final class ProvidePlaceFilterFactory implements Factory {
  public final AppModule module;

  /**
   * Despite the names, roadsProvider yields DefaultPreferences and settingsProvider yields the
   * RoamingMonitor.
   */
  public final Provider<DefaultPreferences> roadsProvider;

  public final Provider<RoamingMonitor> settingsProvider;

  public ProvidePlaceFilterFactory(AppModule module, Provider<DefaultPreferences> roadsProvider, Provider<RoamingMonitor> settingsProvider) {
    this.module = module;
    this.roadsProvider = roadsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DefaultPreferences roads = roadsProvider.get();
    RoamingMonitor settings = settingsProvider.get();

    PlaceFilter placeFilter = instance.providePlaceFilter(roads, settings);
    Preconditions.checkNotNull(placeFilter, "Cannot return null from a non-@Nullable @Provides method");
    return placeFilter;
  }
}
