package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.welrira.Application;

import app.di.events.EventTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies EventTracker through createEventTracker from the Application instance.
 */
public final class NavigationFactory implements Factory<EventTracker> {

  public final AppModule module;
  public final Provider<Application> applicationProvider;

  public NavigationFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventTracker get() {
    // The Application provider is queried, and the module method runs again, on every get().
    EventTracker tracker = module.createEventTracker(applicationProvider.get());
    checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
