/*
 * Exposes AppModule's Styleable as a Dagger Factory with no inputs; each get() calls the module
 * again and rejects null with NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.graphics.Styleable;

import dagger.internal.Factory;

public final class StatusProvider implements Factory<Styleable> {
  public final AppModule module;

  public StatusProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Styleable get() {
    Styleable styleable = module.provideStyleable();
    Preconditions.checkNotNull(styleable, "Cannot return null from a non-@Nullable @Provides method");
    return styleable;
  }
}
