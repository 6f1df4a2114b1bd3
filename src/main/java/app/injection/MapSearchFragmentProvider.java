/*
 * Injector contract for MapSearchFragment; the nested factory's create takes the fragment and
 * returns an injector.
 */
package app.injection;

import app.map.search.MapSearchFragment;

public interface MapSearchFragmentProvider extends dagger.android.AndroidInjector<MapSearchFragment> {
    interface MapSearchFragmentProviderSlot extends dagger.android.AndroidInjector.Factory<MapSearchFragment> {}
}
