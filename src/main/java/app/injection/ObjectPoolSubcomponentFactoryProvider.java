/*
 * Supplies a fresh ObjectPoolSubcomponentFactory on each get(), built as an inner object of the
 * held DaggerAppComponent.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class ObjectPoolSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ObjectPoolSubcomponentFactoryProvider(DaggerAppComponent component) {
      this.component = component;
  }

  @Override
  public Object get() {
      return component.new ObjectPoolSubcomponentFactory(null);
  }
}
