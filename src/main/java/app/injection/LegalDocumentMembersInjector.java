/*
 * Declares the AndroidInjector for LegalDocumentActivity with its nested factory type.
 */
package app.injection;

import app.listing.LegalDocumentActivity;

import dagger.android.AndroidInjector;

public interface LegalDocumentMembersInjector extends AndroidInjector<LegalDocumentActivity> {

    public interface Factory extends AndroidInjector.Factory<LegalDocumentActivity> {
    }
}
