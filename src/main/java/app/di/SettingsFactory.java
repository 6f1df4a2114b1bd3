/*
 * Builds a MovementDetector from the argument-free AppModule.createMovementDetector on every
 * get(). A null return from the module becomes a NullPointerException with the fixed message.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import g.a.vg.s2.movementdetection.MovementDetector;
import dagger.internal.Factory;

public final class SettingsFactory implements Factory<MovementDetector> {

  public final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MovementDetector get() {
    MovementDetector detector = module.createMovementDetector();
    checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
    return detector;
  }
}
