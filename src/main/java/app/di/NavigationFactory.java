/*
 * Resolves the Application on each get() and hands it to the module, which builds the tracker. A
 * null from the module is turned into a NullPointerException with the fixed message.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.welrira.Application;

import app.analytics3.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies AnalyticsTracker through createEventTracker from the Application instance.
 */
public final class NavigationFactory implements Factory<AnalyticsTracker<?>> {

  public final AppModule module;
  public final Provider<Application> applicationProvider;

  public NavigationFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsTracker<?> get() {
    // The wildcard type argument is kept as the module returns it; this factory neither narrows
    // nor checks it.
    AnalyticsTracker<?> tracker = module.createEventTracker(applicationProvider.get());
    checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
