/*
 * Holds a provider for each of the module method's four inputs and resolves them all, in order,
 * whenever get() runs. A null handler from the module raises a NullPointerException.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.consents.ConsentsHelper;
import app.job.JobExecutor;
import app.location.sharing.EncodingTokenHandler;
import app.location.sharing.ShareLocationManager;
import app.request.SessionTokenRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an EncodingTokenHandler typed on Void and SessionTokenRequest, built by
 * createShareLocationTask from four dependencies.
 */
public final class TileCacheFactory implements Factory<EncodingTokenHandler<Void, SessionTokenRequest>> {

  public final AppModule module;
  public final Provider<Context> contextProvider;
  /**
   * Yields a JobExecutor, passed second after the Context.
   */
  public final Provider<JobExecutor> cacheProvider;
  /**
   * Yields a ShareLocationManager, passed third.
   */
  public final Provider<ShareLocationManager> tileProvider;
  /**
   * Yields a ConsentsHelper, passed last.
   */
  public final Provider<ConsentsHelper> tileSourceProvider;

  public TileCacheFactory(AppModule module, Provider<Context> contextProvider, Provider<JobExecutor> cacheProvider, Provider<ShareLocationManager> tileProvider, Provider<ConsentsHelper> tileSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.tileProvider = tileProvider;
    this.tileSourceProvider = tileSourceProvider;
  }

  @Override
  public EncodingTokenHandler<Void, SessionTokenRequest> get() {
    // Resolution order is Context, JobExecutor, ShareLocationManager, ConsentsHelper. A provider
    // that throws stops the ones after it from being resolved, and the module is not called.
    EncodingTokenHandler<Void, SessionTokenRequest> handler = module.createShareLocationTask(contextProvider.get(), cacheProvider.get(), tileProvider.get(), tileSourceProvider.get());
    checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
