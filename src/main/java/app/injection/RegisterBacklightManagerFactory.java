/*
 * Each get() takes a BacklightManagerBase from its provider, registers it with the module and
 * returns that same object. Registration runs on every call, so repeated get() calls reach
 * registerBacklightManager again each time.
 */
package app.injection;

import app.di.AppModule;
import app.backlight.BacklightManagerBase;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the provider's BacklightManagerBase after registering it via
 * AppModule.registerBacklightManager.
 */
public final class RegisterBacklightManagerFactory implements Factory {
  public final AppModule module;

  public final Provider<BacklightManagerBase> backlightProvider;

  public RegisterBacklightManagerFactory(AppModule module, Provider<BacklightManagerBase> backlightProvider) {
    this.module = module;
    this.backlightProvider = backlightProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    BacklightManagerBase backlight = backlightProvider.get();

    instance.registerBacklightManager(backlight);
    // Rejects null with NullPointerException only after registerBacklightManager has already been
    // called with the value.
    Preconditions.checkNotNull(backlight, "Cannot return null from a non-@Nullable @Provides method");
    return backlight;
  }
}
