/*
 * Builds the NearbyCarParksLoader binding from Context and a JobExecutor through AppModule.
 * JobExecutorProvider is the class that builds such an executor.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.core.service.NearbyCarParksLoader;
import app.job.JobExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<NearbyCarParksLoader> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the JobExecutor passed second to the module.
   */
  public final Provider<JobExecutor> sessionProvider;

  public SessionProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<JobExecutor> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NearbyCarParksLoader get() {
    // Both providers are resolved here, Context first, and handed to the static helper.
    return provideSession(module, contextProvider.get(), sessionProvider.get());
  }

  /**
   * Static form of the same construction for callers that already hold the inputs; a null loader
   * throws NullPointerException.
   */
  public static NearbyCarParksLoader provideSession(
      AppModule instance,
      Context context,
      JobExecutor session) {
    NearbyCarParksLoader loader = instance.provideNearbyCarParksLoader(context, session);
    Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }
}
