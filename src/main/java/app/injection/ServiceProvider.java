/*
 * Creates the DefaultPreferences binding from the Android Context through
 * AppModule.createDefaultPreferences. DefaultPreferences is an input to the radar presenter,
 * search marker, navigation component, route tracker, initial location manager and result listener
 * providers.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<DefaultPreferences> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ServiceProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPreferences get() {
    // Resolves the Context and delegates to the static helper.
    return provideService(module, contextProvider.get());
  }

  /**
   * Callable without a provider instance; throws NullPointerException when the module returns
   * null.
   */
  public static DefaultPreferences provideService(AppModule instance, Context context) {
    DefaultPreferences preferences = instance.createDefaultPreferences(context);
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
