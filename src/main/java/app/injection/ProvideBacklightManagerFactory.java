/*
 * Builds a BacklightManagerBase by calling AppModule.createBacklightManager on every get(),
 * feeding it a Context and DefaultPreferences read from the two providers at call time; nothing is
 * kept between calls.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.backlight.BacklightManagerBase;
import app.preferences.DefaultPreferences;
import dagger.internal.Preconditions;


public final class ProvideBacklightManagerFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;

    public ProvideBacklightManagerFactory(AppModule module, Provider<Context> contextProvider,
            Provider<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    @Override
    public Object get() {
        BacklightManagerBase backlightManager = module.createBacklightManager(contextProvider.get(),
                defaultPreferencesProvider.get());
        // Rejects a null result from the module with a NullPointerException carrying this message,
        // so the value returned from get() is never null.
        Preconditions.checkNotNull(backlightManager, "Cannot return null from a non-@Nullable @Provides method");
        return backlightManager;
    }
}
