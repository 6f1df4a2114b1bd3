/*
 * Produces the ActivityLifecycleListener binding through AppModule from Context, persistent
 * preferences, the service-binding contract and ComponentManager. MarkerProvider builds a Marker
 * from an ActivityLifecycleListener, so that binding depends on one like this. Every get()
 * resolves all four providers afresh.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.domain.ActivityLifecycleListener;
import app.preferences.PersistentPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerProvider implements Factory<ActivityLifecycleListener> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies PersistentPreferences, the second module argument.
   */
  public final Provider<PersistentPreferences> locationProvider;

  /**
   * Supplies the ServiceBindingContract; ToggleFlag is one implementation.
   */
  public final Provider<ServiceBindingContract> enabledProvider;

  /**
   * Supplies the ComponentManager passed last.
   */
  public final Provider<ComponentManager> statusProvider;

  public ManagerProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<PersistentPreferences> locationProvider,
      Provider<ServiceBindingContract> enabledProvider,
      Provider<ComponentManager> statusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.enabledProvider = enabledProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public ActivityLifecycleListener get() {
    // The arguments are positional, so the constructor's provider order must stay aligned with
    // provideActivityLifecycleListener's parameters.
    ActivityLifecycleListener listener =
        module.provideActivityLifecycleListener(
            contextProvider.get(),
            locationProvider.get(),
            enabledProvider.get(),
            statusProvider.get());
    // Null listeners are rejected with NullPointerException.
    Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
