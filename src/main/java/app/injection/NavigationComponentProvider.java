/*
 * Builds NavigationComponent from the Android Context and DefaultPreferences through AppModule.
 * Both are resolved again on every get().
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import app.common.NavigationComponent;
import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationComponentProvider implements Factory<NavigationComponent> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the DefaultPreferences passed second; ServiceProvider creates that type from a
   * Context.
   */
  public final Provider<DefaultPreferences> serviceProvider;

  public NavigationComponentProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DefaultPreferences> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NavigationComponent get() {
    // Context comes first, matching provideNavigationComponent's parameters, because the call is
    // positional.
    NavigationComponent component =
        module.provideNavigationComponent(contextProvider.get(), serviceProvider.get());
    // A null component throws NullPointerException with this message.
    Preconditions.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
    return component;
  }
}
