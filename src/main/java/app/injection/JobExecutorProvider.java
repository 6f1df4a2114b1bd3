/*
 * Builds the JobExecutor binding from Context, a network-session Task and a callbacks Token
 * through AppModule. SessionProvider consumes a JobExecutor to build the nearby car-park loader.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import app.callbacks.Token;
import dagger.internal.Preconditions;
import app.job.JobExecutor;
import app.network.session.Task;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobExecutorProvider implements Factory<JobExecutor> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the Task passed second to provideJobExecutor.
   */
  public final Provider<Task> storeProvider;

  /**
   * Supplies the Token passed third.
   */
  public final Provider<Token> configProvider;

  public JobExecutorProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Task> storeProvider,
      Provider<Token> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JobExecutor get() {
    // The three providers are resolved left to right in the module method's parameter order.
    JobExecutor executor =
        module.provideJobExecutor(contextProvider.get(), storeProvider.get(), configProvider.get());
    // A null executor fails here with NullPointerException.
    Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
