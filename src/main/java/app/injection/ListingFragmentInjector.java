package app.injection;

import app.listing.ListingFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ListingFragment; its component makes one injector per instance.
 */
public interface ListingFragmentInjector extends AndroidInjector<ListingFragment> {
}
