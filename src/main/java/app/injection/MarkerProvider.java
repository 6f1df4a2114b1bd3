/*
 * Builds a Marker from the ActivityLifecycleListener through AppModule; ManagerProvider builds
 * that listener type.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.domain.ActivityLifecycleListener;
import app.domain.Marker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkerProvider implements Factory<Marker> {
  public final AppModule module;

  public final Provider<ActivityLifecycleListener> managerProvider;

  public MarkerProvider(AppModule module, Provider<ActivityLifecycleListener> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public Marker get() {
    // The listener is resolved on every call, and a null marker throws NullPointerException.
    Marker marker = module.provideMarker(managerProvider.get());
    Preconditions.checkNotNull(marker, "Cannot return null from a non-@Nullable @Provides method");
    return marker;
  }
}
