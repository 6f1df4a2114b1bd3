/*
 * Builds a GpsLostController on each get() by calling the module's provideGpsLostController with
 * preferences fetched from the settings provider at that moment, and rejects a null result.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.billing.market.GpsLostController;
import app.preferences.DefaultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideGpsLostControllerFactory implements Factory {
  public final AppModule module;

  public final Provider<DefaultPreferences> settingsProvider;

  public ProvideGpsLostControllerFactory(AppModule module, Provider<DefaultPreferences> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    GpsLostController controller = module.provideGpsLostController(settingsProvider.get());
    // A null controller from the module throws NullPointerException here rather than reaching the
    // caller.
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
