/*
 * Declares the AndroidInjector for ListingFragment and its nested factory type.
 */
package app.injection;

import app.listing.ListingFragment;

import dagger.android.AndroidInjector;

public interface ListingFragmentMembersInjector extends AndroidInjector<ListingFragment> {

    public interface Factory extends AndroidInjector.Factory<ListingFragment> {
    }
}
