/*
 * Assembles the network-session IdleTaskRunner through AppModule from six collaborators: result
 * listener, event handler, log sender, log transport, authorizer factory and service-binding
 * contract. Every get() resolves all six providers in field order and passes them by position.
 * RegisteredIdleTaskRunnerProvider, by contrast, takes a ready IdleTaskRunner and registers it
 * with the module.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.logs.contract.LogTransport;
import app.logs.wrapper.LogEventSenderApi;
import app.network.session.AuthorizerFactory;
import app.network.session.EventHandler;
import app.network.session.IdleTaskRunner;
import app.network.session.ResultListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdleTaskRunnerProvider implements Factory<IdleTaskRunner> {
  public final AppModule module;

  /**
   * Supplies the ResultListener; ResultListenerProvider builds that type from nine inputs.
   */
  public final Provider<ResultListener> dataProvider;

  public final Provider<EventHandler> serverProvider;

  public final Provider<LogEventSenderApi> listenerProvider;

  public final Provider<LogTransport> routeProvider;

  public final Provider<AuthorizerFactory> storeProvider;

  /**
   * Supplies a ServiceBindingContract, which ToggleFlag implements as an atomic on/off flag.
   */
  public final Provider<ServiceBindingContract> enabledProvider;

  public IdleTaskRunnerProvider(
      AppModule module,
      Provider<ResultListener> dataProvider,
      Provider<EventHandler> serverProvider,
      Provider<LogEventSenderApi> listenerProvider,
      Provider<LogTransport> routeProvider,
      Provider<AuthorizerFactory> storeProvider,
      Provider<ServiceBindingContract> enabledProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.serverProvider = serverProvider;
    this.listenerProvider = listenerProvider;
    this.routeProvider = routeProvider;
    this.storeProvider = storeProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public IdleTaskRunner get() {
    // All six collaborators are fetched on each call, so a new runner may get new collaborators
    // unless their bindings share instances.
    IdleTaskRunner runner =
        module.provideIdleTaskRunner(
            dataProvider.get(),
            serverProvider.get(),
            listenerProvider.get(),
            routeProvider.get(),
            storeProvider.get(),
            enabledProvider.get());
    // Null runners are rejected with NullPointerException before they reach consumers.
    Preconditions.checkNotNull(runner, "Cannot return null from a non-@Nullable @Provides method");
    return runner;
  }
}
