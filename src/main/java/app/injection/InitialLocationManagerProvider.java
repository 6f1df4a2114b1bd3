/*
 * Builds InitialLocationManager from DefaultPreferences and the Android Context through AppModule.
 * Preferences come first, matching the module method's parameters.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;
import app.tiles.radial.provider.InitialLocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialLocationManagerProvider implements Factory<InitialLocationManager> {
  public final AppModule module;

  /**
   * Supplies the DefaultPreferences; ServiceProvider creates that type from a Context.
   */
  public final Provider<DefaultPreferences> serviceProvider;

  public final Provider<Context> contextProvider;

  public InitialLocationManagerProvider(
      AppModule module,
      Provider<DefaultPreferences> serviceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InitialLocationManager get() {
    // Both providers are resolved on each call, so every get() asks the module for a manager built
    // on the current preferences and context.
    InitialLocationManager manager =
        module.provideInitialLocationManager(serviceProvider.get(), contextProvider.get());
    // A null manager throws NullPointerException with this message.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
