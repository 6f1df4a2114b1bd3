/*
 * Each get() asks AppModule for a RadarConfirmationPresenter built from the current
 * DefaultPreferences and NavigationAlerts. The module method's result is passed on unchanged after
 * a null check.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.panel.RadarConfirmationPresenter;
import app.preferences.DefaultPreferences;
import app.ui2.NavigationAlerts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RadarConfirmationPresenter from preferences and NavigationAlerts.
 * BelvaNorControllerApiProvider takes this presenter as its first input.
 */
public final class RadarConfirmationPresenterProvider implements Factory<RadarConfirmationPresenter> {
  public final AppModule module;

  /**
   * Supplies the DefaultPreferences, the module method's first argument.
   */
  public final Provider<DefaultPreferences> serviceProvider;

  /**
   * Supplies the NavigationAlerts, its second argument.
   */
  public final Provider<NavigationAlerts> settingsProvider;

  public RadarConfirmationPresenterProvider(
      AppModule module,
      Provider<DefaultPreferences> serviceProvider,
      Provider<NavigationAlerts> settingsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RadarConfirmationPresenter get() {
    // Both providers are resolved on every call and passed by position, so their order must match
    // provideRadarConfirmationPresenter's parameters.
    RadarConfirmationPresenter presenter =
        module.provideRadarConfirmationPresenter(
            serviceProvider.get(),
            settingsProvider.get());
    // A null presenter throws NullPointerException here, before BelvaNorControllerApiProvider
    // could use it.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
