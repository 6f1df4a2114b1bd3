package app.injection;

import app.listing.LegalDocumentActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for LegalDocumentActivity; its Factory and LegalDocumentActivityInjectorBuilder makes one injector per instance.
 */
public interface LegalDocumentActivityInjector extends AndroidInjector<LegalDocumentActivity> {

    public interface Factory extends AndroidInjector.Factory<LegalDocumentActivity> {
    }

    public interface LegalDocumentActivityInjectorBuilder extends AndroidInjector.Factory<LegalDocumentActivity> {
    }
}
