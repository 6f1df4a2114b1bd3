/*
 * Serves one of two bindings depending on which constructor built it. The three-argument form
 * yields Storage from the two preference stores, while the module-only form leaves both providers
 * null and switches get() to the hints path. The static provideStorage builds Storage for code
 * that already holds the preferences, without a factory instance.
 */
package app.injection;

import app.di.AppModule;
import app.injection.storage.Storage;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.search.adapter.HintsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Storage comes from AppModule.createStorage; nothing is cached, so every get() calls the module
 * again. Built from the module alone, it yields the HintsDataSource from
 * AppModule.provideHintsDataSource instead, taking no dependencies.
 */
public final class ProvideStorageFactory implements Factory {
    public final AppModule module;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;

    public ProvideStorageFactory(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider,
            Provider<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    public ProvideStorageFactory(AppModule module) {
        // Both providers null is the marker get() checks for the hints path.
        this(module, null, null);
    }

    public static Storage provideStorage(AppModule instance, DefaultPreferences defaultPreferences,
            PersistentPreferences persistentPreferences) {
        Storage storage = instance.createStorage(defaultPreferences, persistentPreferences);
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }

    @Override
    public Object get() {
        // Only defaultPreferencesProvider decides the path, so whenever it is non-null,
        // persistentPreferencesProvider must be non-null too.
        if (defaultPreferencesProvider == null) {
            HintsDataSource hintsDataSource = module.provideHintsDataSource();
            Preconditions.checkNotNull(hintsDataSource, "Cannot return null from a non-@Nullable @Provides method");
            return hintsDataSource;
        }
        // Preference values are read at call time, so each get() passes the providers' current
        // results to provideStorage.
        return provideStorage(module, defaultPreferencesProvider.get(), persistentPreferencesProvider.get());
    }
}
