/*
 * Returns the IdleTaskRunner from another provider after registering it with AppModule.
 * IdleTaskRunnerProvider is the class that builds such a runner from its collaborators.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.network.session.IdleTaskRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisteredIdleTaskRunnerProvider implements Factory<IdleTaskRunner> {
  public final AppModule module;

  public final Provider<IdleTaskRunner> serviceProvider;

  public RegisteredIdleTaskRunnerProvider(AppModule module, Provider<IdleTaskRunner> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IdleTaskRunner get() {
    AppModule instance = module;
    IdleTaskRunner runner = serviceProvider.get();
    // Registration happens on every get() and before the null check, so the module is told of each
    // runner handed out.
    instance.registerIdleTaskRunner(runner);
    Preconditions.checkNotNull(runner, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the same runner it registered, not a copy.
    return runner;
  }
}
