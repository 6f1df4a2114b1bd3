/*
 * Builds a LicenseChecker through AppModule.createLicenseChecker from a Context and
 * PersistentPreferences, each pulled from its provider when get() is called.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.analytics.LicenseChecker;
import app.preferences.PersistentPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseCheckerProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;

    public LicenseCheckerProvider(AppModule module, Provider<Context> contextProvider, Provider<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    @Override
    public Object get() {
        // The Context is resolved before the preferences, and both are fetched again on every
        // call. This class caches nothing, so any reuse of a checker depends on the module or the
        // scope around this factory.
        LicenseChecker checker = module.createLicenseChecker(this.contextProvider.get(), this.persistentPreferencesProvider.get());
        Preconditions.checkNotNull(checker, "Cannot return null from a non-@Nullable @Provides method");
        return checker;
    }
}
