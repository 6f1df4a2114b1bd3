/*
 * Declares the AndroidInjector for ListingSummaryFragment along with the nested factory type that
 * builds it.
 */
package app.injection;

import app.injection.ui.screens.listing.ListingSummaryFragment;

import dagger.android.AndroidInjector;

public interface ListingSummaryMembersInjector extends AndroidInjector<ListingSummaryFragment> {

    public interface Factory extends AndroidInjector.Factory<ListingSummaryFragment> {
    }
}
