/*
 * Dagger Android injector for SearchFragment, with a nested factory that creates it per fragment.
 */
package app.injection;

import app.search2.SearchFragment;

public interface SearchFragmentProvider extends dagger.android.AndroidInjector<SearchFragment> {
    interface SearchFragmentProviderSlot extends dagger.android.AndroidInjector.Factory<SearchFragment> {}
}
