/*
 * Creates a ZoomModel from DefaultPreferences via AppModule.createZoomModel on each get(), reading
 * the preferences provider at call time.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.preferences.DefaultPreferences;
import app.map.zoom.ZoomModel;
import dagger.internal.Preconditions;


public final class ProvideZoomModelFactory implements dagger.internal.Factory {
    public final AppModule module;
    /**
     * Sole input, read once per get().
     */
    public final Provider<DefaultPreferences> defaultPreferencesProvider;

    public ProvideZoomModelFactory(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    @Override
    public Object get() {
        ZoomModel zoomModel = module.createZoomModel(defaultPreferencesProvider.get());
        // A null model from the module raises NullPointerException here instead of being injected.
        Preconditions.checkNotNull(zoomModel, "Cannot return null from a non-@Nullable @Provides method");
        return zoomModel;
    }
}
