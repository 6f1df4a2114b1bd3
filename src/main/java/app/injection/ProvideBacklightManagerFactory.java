package app.injection;

import android.content.Context;

import app.backlight.BacklightManagerBase;
import app.preferences.DefaultPreferences;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * The declared result type is BacklightManagerBase, so the module may return any subtype; callers
 * receive it as Object.
 */
public final class ProvideBacklightManagerFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<DefaultPreferences> defaultPreferencesProvider;

    public ProvideBacklightManagerFactory(AppModule module, a<Context> contextProvider,
            a<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    /**
     * Context is fetched before preferences, and both are fetched anew on every call.
     */
    @Override
    public Object get() {
        BacklightManagerBase backlightManager = module.createBacklightManager(contextProvider.get(),
                defaultPreferencesProvider.get());
        Preconditions.checkNotNull(backlightManager, "Cannot return null from a non-@Nullable @Provides method");
        return backlightManager;
    }
}
