/*
 * Supplies a fresh ExternalLogicSubcomponentFactory on each get(), created as an inner object of
 * the held DaggerAppComponent.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class ExternalLogicSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ExternalLogicSubcomponentFactoryProvider(DaggerAppComponent component) {
      this.component = component;
  }

  @Override
  public Object get() {
      return component.new ExternalLogicSubcomponentFactory(null);
  }
}
