package app.injection;

import app.map.search.MapSearchFragment;

/**
 * Bound to a fragment type; the nested slot repeats it.
 */
public interface MapSearchFragmentProvider extends p.b.a<MapSearchFragment> {
    interface MapSearchFragmentProviderSlot extends p.b.a.a_2<MapSearchFragment> {}
}
