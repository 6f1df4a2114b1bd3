/*
 * Builds the module's network-service object, typed EventHandler, on each get() from four freshly
 * fetched dependencies: an event logger, preferences, a roaming monitor and a context. The
 * providers are read in that order, which is also the order the module method takes them. A null
 * result is rejected, and no handler is kept between calls.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.network.session.EventHandler;
import app.core.service.RoamingMonitor;
import app.logs.client.ClientEventLoggerApi;
import app.preferences.DefaultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideNetworkServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<ClientEventLoggerApi> loggerProvider;

  public final Provider<DefaultPreferences> settingsProvider;

  public final Provider<RoamingMonitor> roamingProvider;

  public final Provider<Context> contextProvider;

  /**
   * The parameter order (logger, settings, roaming, context) matches the module call; callers
   * wiring this constructor by position must follow it.
   */
  public ProvideNetworkServiceFactory(AppModule module, Provider<ClientEventLoggerApi> loggerProvider, Provider<DefaultPreferences> settingsProvider, Provider<RoamingMonitor> roamingProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.roamingProvider = roamingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    ClientEventLoggerApi logger = loggerProvider.get();
    DefaultPreferences settings = settingsProvider.get();
    RoamingMonitor roaming = roamingProvider.get();
    Context context = contextProvider.get();

    EventHandler eventHandler = instance.provideNetworkService(logger, settings, roaming, context);
    // A null handler throws NullPointerException instead of being handed out.
    Preconditions.checkNotNull(eventHandler, "Cannot return null from a non-@Nullable @Provides method");
    return eventHandler;
  }
}
