/*
 * Wraps AppModule's no-argument provideDistanceAlertPresenter as a Dagger Factory. Each get()
 * calls the module again, so whether callers share one presenter depends on the module.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.panel.DistanceAlertPresenter;

import dagger.internal.Factory;

/**
 * Supplies DistanceAlertPresenter straight from the module, with no inputs;
 * BelvaNorControllerApiProvider consumes it.
 */
public final class DistanceAlertPresenterProvider implements Factory<DistanceAlertPresenter> {
  public final AppModule module;

  public DistanceAlertPresenterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public DistanceAlertPresenter get() {
    DistanceAlertPresenter presenter = module.provideDistanceAlertPresenter();
    // Null results are rejected with NullPointerException carrying this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
