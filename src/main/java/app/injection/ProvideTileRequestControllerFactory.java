/*
 * Builds a TileRequestController on each get() from a job executor, a delegating listener and a
 * selection state. Each is fetched from its provider in that order and passed in the same order to
 * provideTileRequestController. No controller is cached, and a null from the module becomes a
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import app.map.panel.DelegatingListener;
import app.map.panel.SelectionState;
import app.job.JobExecutor;
import dagger.internal.Preconditions;
import app.map.tiles.request.TileRequestController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideTileRequestControllerFactory implements Factory {
  public final AppModule module;

  public final Provider<JobExecutor> jobExecutorProvider;

  public final Provider<DelegatingListener> delegatingListenerProvider;

  public final Provider<SelectionState> selectionStateProvider;

  /**
   * Providers are only stored here; none is read until get(), so a failing dependency shows up on
   * first use.
   */
  public ProvideTileRequestControllerFactory(AppModule module, Provider<JobExecutor> jobExecutorProvider, Provider<DelegatingListener> delegatingListenerProvider, Provider<SelectionState> selectionStateProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
    this.delegatingListenerProvider = delegatingListenerProvider;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    JobExecutor jobExecutor = jobExecutorProvider.get();
    DelegatingListener delegatingListener = delegatingListenerProvider.get();
    // The selection state is fetched last; a provider that throws earlier means this one is never
    // asked.
    SelectionState selectionState = selectionStateProvider.get();

    TileRequestController controller = instance.provideTileRequestController(jobExecutor, delegatingListener, selectionState);
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
