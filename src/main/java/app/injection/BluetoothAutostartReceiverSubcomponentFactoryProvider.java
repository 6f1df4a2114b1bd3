/*
 * Supplies a new AutostartFactory on each get(), created as an inner object of the held
 * DaggerAppComponent, so every factory is bound to that component.
 */
package app.injection;

import app.core.DaggerAppComponent;
import javax.inject.Provider;

public class BluetoothAutostartReceiverSubcomponentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public BluetoothAutostartReceiverSubcomponentFactoryProvider(DaggerAppComponent component) {
      this.component = component;
  }

  @Override
  public Object get() {
      return component.new AutostartFactory(null);
  }
}
