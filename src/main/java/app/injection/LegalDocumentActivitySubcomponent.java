package app.injection;

import app.listing.LegalDocumentActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for LegalDocumentActivity; its Factory makes one injector per instance.
 */
public interface LegalDocumentActivitySubcomponent extends AndroidInjector<LegalDocumentActivity> {

    public interface Factory extends AndroidInjector.Factory<LegalDocumentActivity> {
    }
}
