/*
 * Injector type for MicroEmulator; its nested factory's create takes that instance and returns
 * this injector.
 */
package app.injection;

import org.pelbelix.android.MicroEmulator;

import dagger.android.AndroidInjector;

public interface MicroEmulatorInjector extends AndroidInjector<MicroEmulator> {
  interface MicroEmulatorInjectorBuilder extends AndroidInjector.Factory<MicroEmulator> {}
}
