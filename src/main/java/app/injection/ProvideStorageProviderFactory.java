/*
 * Builds a StorageProvider from DefaultPreferences: get() reads the preferences provider and
 * delegates to the static provideStorageProvider, which calls AppModule.createStorageProvider and
 * null-checks the result.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.preferences.DefaultPreferences;
import app.autostart.StorageProvider;
import dagger.internal.Preconditions;


public final class ProvideStorageProviderFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;

    public ProvideStorageProviderFactory(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    /**
     * Static, so a caller holding a module and preferences can build a StorageProvider directly,
     * with the same NullPointerException on a null result as get().
     */
    public static StorageProvider provideStorageProvider(AppModule instance, DefaultPreferences defaultPreferences) {
        StorageProvider storageProvider = instance.createStorageProvider(defaultPreferences);
        Preconditions.checkNotNull(storageProvider, "Cannot return null from a non-@Nullable @Provides method");
        return storageProvider;
    }

    @Override
    public Object get() {
        return provideStorageProvider(module, defaultPreferencesProvider.get());
    }
}
