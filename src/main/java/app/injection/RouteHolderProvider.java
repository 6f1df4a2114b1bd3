/*
 * Builds the RouteHolder binding from a ToggleableState through AppModule, resolving that state
 * again on every get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.manager.RouteHolder;
import app.map.panel.ToggleableState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteHolderProvider implements Factory<RouteHolder> {
  public final AppModule module;

  /**
   * Supplies the ToggleableState the holder is built from.
   */
  public final Provider<ToggleableState> dataProvider;

  public RouteHolderProvider(AppModule module, Provider<ToggleableState> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public RouteHolder get() {
    // A null holder throws NullPointerException with the message below.
    RouteHolder holder = module.provideRouteHolder(dataProvider.get());
    Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
