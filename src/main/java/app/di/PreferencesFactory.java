/*
 * Builds a SelectedRouteOverlay from the argument-free AppModule.createParkingPaymentModel on each
 * get(), throwing a NullPointerException with the fixed message if the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.map.panel.SelectedRouteOverlay;
import dagger.internal.Factory;

public final class PreferencesFactory implements Factory<SelectedRouteOverlay> {

  public final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SelectedRouteOverlay get() {
    SelectedRouteOverlay overlay = module.createParkingPaymentModel();
    checkNotNull(overlay, "Cannot return null from a non-@Nullable @Provides method");
    return overlay;
  }
}
