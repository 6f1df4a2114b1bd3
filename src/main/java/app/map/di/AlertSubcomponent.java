/*
 * Declares a Dagger Android injector for PlaceDetailsPanelFragment; its nested factory builds that
 * injector from a fragment instance.
 */
package app.map.di;

import app.placedetails.PlaceDetailsPanelFragment;

import dagger.android.AndroidInjector;

public interface AlertSubcomponent extends AndroidInjector<PlaceDetailsPanelFragment> {

    public interface AlertSubcomponentBuilder extends AndroidInjector.Factory<PlaceDetailsPanelFragment> {
    }
}
