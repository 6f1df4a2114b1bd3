/*
 * Builds the network-session ResultListener from nine inputs: Context, RouteProvider, the time
 * synchronizer, RegistrationManager, error-policy settings, both preference stores and two logging
 * components. Every get() resolves all nine providers in field order and passes them by position
 * to AppModule.provideResultListener, then rejects a null result. IdleTaskRunnerProvider takes a
 * ResultListener provider as its first input, so this binding feeds the idle task runner.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.core.service.ErrorPolicySettings;
import app.core.service.RegistrationManager;
import app.core.service.RouteProvider;
import app.logs.contract.LogSource;
import app.logs.wrapper.LogEventSenderApi;
import app.network.session.ResultListener;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultListenerProvider implements Factory<ResultListener> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the RouteProvider, the second module argument.
   */
  public final Provider<RouteProvider> serviceProvider;

  /**
   * Supplies the TimeSynchronizerBase; ElapsedClock is one implementation.
   */
  public final Provider<TimeSynchronizerBase> cacheProvider;

  /**
   * Supplies the RegistrationManager passed fourth.
   */
  public final Provider<RegistrationManager> settingsProvider;

  /**
   * Supplies the ErrorPolicySettings passed fifth.
   */
  public final Provider<ErrorPolicySettings> storageProvider;

  /**
   * Persistent and default preferences are separate arguments, sixth and seventh, drawn from
   * different bindings.
   */
  public final Provider<PersistentPreferences> locationProvider;

  public final Provider<DefaultPreferences> serverProvider;

  /**
   * Supplies the LogSource passed eighth; the LogEventSenderApi in the next field goes last.
   */
  public final Provider<LogSource> listenerProvider;

  public final Provider<LogEventSenderApi> routeProvider;

  public ResultListenerProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<RouteProvider> serviceProvider,
      Provider<TimeSynchronizerBase> cacheProvider,
      Provider<RegistrationManager> settingsProvider,
      Provider<ErrorPolicySettings> storageProvider,
      Provider<PersistentPreferences> locationProvider,
      Provider<DefaultPreferences> serverProvider,
      Provider<LogSource> listenerProvider,
      Provider<LogEventSenderApi> routeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.locationProvider = locationProvider;
    this.serverProvider = serverProvider;
    this.listenerProvider = listenerProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public ResultListener get() {
    // All nine providers are resolved on each call, so every get() may build the listener on new
    // collaborators unless their bindings share instances.
    ResultListener listener =
        module.provideResultListener(
            contextProvider.get(),
            serviceProvider.get(),
            cacheProvider.get(),
            settingsProvider.get(),
            storageProvider.get(),
            locationProvider.get(),
            serverProvider.get(),
            listenerProvider.get(),
            routeProvider.get());
    // A null listener throws NullPointerException here, before it reaches IdleTaskRunnerProvider
    // or other consumers.
    Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
