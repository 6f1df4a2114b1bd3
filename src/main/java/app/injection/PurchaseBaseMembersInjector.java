/*
 * Declares the AndroidInjector for PurchaseBaseActivity with its nested factory type.
 */
package app.injection;

import app.listing.PurchaseBaseActivity;

import dagger.android.AndroidInjector;

public interface PurchaseBaseMembersInjector extends AndroidInjector<PurchaseBaseActivity> {

    public interface Factory extends AndroidInjector.Factory<PurchaseBaseActivity> {
    }
}
