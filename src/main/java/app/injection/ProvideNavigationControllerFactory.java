/*
 * Assembles a NavigationController on each get() by fetching all ten dependencies from their
 * providers, in the same order as the module method's parameters, and then calling
 * provideNavigationController. Nothing is cached here: two get() calls mean twenty provider
 * lookups and two module calls, so any sharing comes from the providers' or the module's own
 * behaviour. A null result is rejected before it can be returned.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import app.search.adapter.HintsMarker;
import dagger.internal.Preconditions;
import app.injection.config.ServicesConfig;
import app.di.CompositeRouteSource;
import app.core.service.DayTimeManager;
import app.core.service.MsisdnRegistrar;
import app.core.service.NavigationController;
import app.core.service.SyncManager;
import app.core.brand.MapIconSizes;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the NavigationController from AppModule.provideNavigationController,
 * which takes ten dependencies.
 */
public final class ProvideNavigationControllerFactory implements Factory {
  /**
   * Module whose provideNavigationController builds the result; it is fixed at construction and
   * used on every get().
   */
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<MapIconSizes> mapIconSizesProvider;

  public final Provider<ServicesConfig> servicesConfigProvider;

  public final Provider<HintsMarker> hintsMarkerProvider;

  public final Provider<CompositeRouteSource> compositeRouteSourceProvider;

  public final Provider<DefaultPreferences> defaultPreferencesProvider;

  public final Provider<PersistentPreferences> persistentPreferencesProvider;

  public final Provider<DayTimeManager> dayTimeManagerProvider;

  public final Provider<MsisdnRegistrar> msisdnRegistrarProvider;

  /**
   * Providers are stored, not resolved, so no dependency is built until the first get() and a
   * missing one only shows up then.
   */
  public ProvideNavigationControllerFactory(AppModule module, Provider<Context> contextProvider, Provider<SyncManager> syncManagerProvider, Provider<MapIconSizes> mapIconSizesProvider, Provider<ServicesConfig> servicesConfigProvider, Provider<HintsMarker> hintsMarkerProvider, Provider<CompositeRouteSource> compositeRouteSourceProvider, Provider<DefaultPreferences> defaultPreferencesProvider, Provider<PersistentPreferences> persistentPreferencesProvider, Provider<DayTimeManager> dayTimeManagerProvider, Provider<MsisdnRegistrar> msisdnRegistrarProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.mapIconSizesProvider = mapIconSizesProvider;
    this.servicesConfigProvider = servicesConfigProvider;
    this.hintsMarkerProvider = hintsMarkerProvider;
    this.compositeRouteSourceProvider = compositeRouteSourceProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.persistentPreferencesProvider = persistentPreferencesProvider;
    this.dayTimeManagerProvider = dayTimeManagerProvider;
    this.msisdnRegistrarProvider = msisdnRegistrarProvider;
  }

  @Override
  public Object get() {
    // Dependencies are resolved one by one in parameter order; a provider that throws stops get()
    // before the module is reached.
    AppModule instance = module;
    Context context = contextProvider.get();
    SyncManager syncManager = syncManagerProvider.get();
    MapIconSizes mapIconSizes = mapIconSizesProvider.get();
    ServicesConfig servicesConfig = servicesConfigProvider.get();
    HintsMarker hintsMarker = hintsMarkerProvider.get();
    CompositeRouteSource compositeRouteSource = compositeRouteSourceProvider.get();
    // Both the default and the persistent preferences are fetched and passed; they come from
    // separate providers.
    DefaultPreferences defaultPreferences = defaultPreferencesProvider.get();
    PersistentPreferences persistentPreferences = persistentPreferencesProvider.get();
    DayTimeManager dayTimeManager = dayTimeManagerProvider.get();
    MsisdnRegistrar msisdnRegistrar = msisdnRegistrarProvider.get();

    // Each argument sits in the position the module method declares; changing the order here means
    // changing that signature too.
    NavigationController navigationController = instance.provideNavigationController(context, syncManager, mapIconSizes, servicesConfig, hintsMarker, compositeRouteSource, defaultPreferences, persistentPreferences, dayTimeManager, msisdnRegistrar);
    // Throws NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(navigationController, "Cannot return null from a non-@Nullable @Provides method");
    return navigationController;
  }
}
