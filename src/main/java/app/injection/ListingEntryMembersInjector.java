/*
 * Declares the AndroidInjector for ListingEntryFragment, together with the nested factory type
 * that creates it.
 */
package app.injection;

import app.injection.ui.screens.listing.ListingEntryFragment;

import dagger.android.AndroidInjector;

public interface ListingEntryMembersInjector extends AndroidInjector<ListingEntryFragment> {

    public interface Factory extends AndroidInjector.Factory<ListingEntryFragment> {
    }
}
