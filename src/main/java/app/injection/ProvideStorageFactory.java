package app.injection;

import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.injection.storage.Storage;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Storage comes from AppModule.createStorage; nothing is cached, so every get() calls the module
 * again.
 */
public final class ProvideStorageFactory implements p.c.c {
    public final AppModule module;
    public final a<DefaultPreferences> defaultPreferencesProvider;
    public final a<PersistentPreferences> persistentPreferencesProvider;

    public ProvideStorageFactory(AppModule module, a<DefaultPreferences> defaultPreferencesProvider,
            a<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    /**
     * Static entry point for callers already holding the module and both preferences; it applies
     * the same null check as get().
     */
    public static Storage provideStorage(AppModule instance, DefaultPreferences defaultPreferences,
            PersistentPreferences persistentPreferences) {
        Storage storage = instance.createStorage(defaultPreferences, persistentPreferences);
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }

    @Override
    public Object get() {
        return provideStorage(module, defaultPreferencesProvider.get(), persistentPreferencesProvider.get());
    }
}
