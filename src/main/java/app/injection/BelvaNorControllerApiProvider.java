/*
 * Builds BelvaNorControllerApi for the Dagger graph by calling
 * AppModule.provideBelvaNorControllerApi with three other bindings. Each get() resolves the three
 * providers again and passes them by position. The fields and constructor therefore keep the
 * module method's parameter order.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.belvanor.BelvaNorControllerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies BelvaNorControllerApi from the radar confirmation presenter, the distance alert
 * presenter and TripProgress, in that argument order.
 */
public final class BelvaNorControllerApiProvider implements Factory<BelvaNorControllerApi> {
  public final AppModule module;

  /**
   * Supplies the RadarConfirmationPresenter passed first to the module.
   */
  public final Provider<RadarConfirmationPresenter> dataProvider;

  public final Provider<DistanceAlertPresenter> settingsProvider;

  public final Provider<TripProgress> storeProvider;

  public BelvaNorControllerApiProvider(
      AppModule module,
      Provider<RadarConfirmationPresenter> dataProvider,
      Provider<DistanceAlertPresenter> settingsProvider,
      Provider<TripProgress> storeProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BelvaNorControllerApi get() {
    // Java evaluates the arguments left to right, so the radar presenter is resolved before the
    // distance presenter and TripProgress.
    BelvaNorControllerApi controller =
        module.provideBelvaNorControllerApi(
            dataProvider.get(),
            settingsProvider.get(),
            storeProvider.get());
    // A null from the module raises NullPointerException here with this message, so it never
    // reaches the injected class.
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
