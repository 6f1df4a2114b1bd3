/*
 * Supplies a fresh BluetoothAutostartSubcomponentFactory on each get(), built as an inner object
 * of the held DaggerAppComponent and tied to it.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class BluetoothAutostartSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public BluetoothAutostartSubcomponentFactoryProvider(DaggerAppComponent component) {
      this.component = component;
  }

  @Override
  public Object get() {
      return component.new BluetoothAutostartSubcomponentFactory(null);
  }
}
