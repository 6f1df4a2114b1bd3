/*
 * Produces a PlaceFilter on each get() by passing the current preferences and roaming monitor from
 * their providers to the module's providePlaceFilter. Nothing is cached, so every call reaches the
 * module again, and a null result ends in NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.core.service.RoamingMonitor;
import app.preferences.DefaultPreferences;
import app.tiles.radial.provider.PlaceFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePlaceFilterFactory implements Factory {
  public final AppModule module;

  public final Provider<DefaultPreferences> defaultPreferencesProvider;

  public final Provider<RoamingMonitor> roamingMonitorProvider;

  public ProvidePlaceFilterFactory(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider, Provider<RoamingMonitor> roamingMonitorProvider) {
    this.module = module;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.roamingMonitorProvider = roamingMonitorProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    DefaultPreferences defaultPreferences = defaultPreferencesProvider.get();
    // Fetched after the preferences; both are obtained before the module call, so a provider that
    // throws stops get() before providePlaceFilter runs.
    RoamingMonitor roamingMonitor = roamingMonitorProvider.get();

    PlaceFilter placeFilter = instance.providePlaceFilter(defaultPreferences, roamingMonitor);
    Preconditions.checkNotNull(placeFilter, "Cannot return null from a non-@Nullable @Provides method");
    return placeFilter;
  }
}
