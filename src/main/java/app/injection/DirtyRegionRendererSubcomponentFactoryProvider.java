/*
 * Supplies a new DirtyRegionRendererSubcomponentFactory on each get(), built as an inner object of
 * the held DaggerAppComponent and tied to that component.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class DirtyRegionRendererSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public DirtyRegionRendererSubcomponentFactoryProvider(DaggerAppComponent component) {
      this.component = component;
  }

  @Override
  public Object get() {
      return component.new DirtyRegionRendererSubcomponentFactory(null);
  }
}
