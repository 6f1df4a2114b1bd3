/*
 * Declares a Dagger Android injector for SpeedometerFragment; its nested factory builds that
 * injector per instance.
 */
package app.map.di;

import app.map.mvvm.SpeedometerFragment;

import dagger.android.AndroidInjector;

public interface TrafficSubcomponent extends AndroidInjector<SpeedometerFragment> {

    public interface TrafficSubcomponentBuilder extends AndroidInjector.Factory<SpeedometerFragment> {
    }
}
