/*
 * Hands out a new ActivityInjectorSubcomponentFactory on each get(), created as an inner object of
 * the held fragment component, so every factory is tied to that component.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class ActivityInjectorSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent.FragmentComponent fragmentComponent;

  public ActivityInjectorSubcomponentFactoryProvider(DaggerAppComponent.FragmentComponent fragmentComponent) {
      this.fragmentComponent = fragmentComponent;
  }

  @Override
  public Object get() {
      // A null fragmentComponent makes this qualified inner-class creation throw
      // NullPointerException.
      return fragmentComponent.new ActivityInjectorSubcomponentFactory(null);
  }
}
