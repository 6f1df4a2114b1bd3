/*
 * Holds the nested AppModuleComponent instead of the top-level component, so each
 * ExecutorSubcomponentFactory handed out by get() is created as an inner object of that nested
 * component.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class ExecutorSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent.AppModuleComponent appModuleComponent;

  public ExecutorSubcomponentFactoryProvider(DaggerAppComponent.AppModuleComponent appModuleComponent) {
      this.appModuleComponent = appModuleComponent;
  }

  @Override
  public Object get() {
      return appModuleComponent.new ExecutorSubcomponentFactory(null);
  }
}
