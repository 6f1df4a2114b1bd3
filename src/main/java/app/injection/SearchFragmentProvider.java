package app.injection;

import app.search2.SearchFragment;

/**
 * Targets a fragment, not an activity; the slot uses the same type.
 */
public interface SearchFragmentProvider extends p.b.a<SearchFragment> {
    interface SearchFragmentProviderSlot extends p.b.a.a_2<SearchFragment> {}
}
