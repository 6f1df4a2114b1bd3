/*
 * Builds a ViewModeProvider from the argument-free AppModule.createViewModeProvider on each get(),
 * throwing a NullPointerException with the fixed message when the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.tiles.radial.provider.ViewModeProvider;
import dagger.internal.Factory;

public final class ReportFactory implements Factory<ViewModeProvider> {

  public final AppModule module;

  public ReportFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ViewModeProvider get() {
    ViewModeProvider provider = module.createViewModeProvider();
    checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
