package app.injection;

import app.preferences.DefaultPreferences;
import app.map.zoom.ZoomModel;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * ZoomModel depends only on default preferences, fetched again each call; the module is asked anew
 * every time, with no caching here.
 */
public final class ProvideZoomModelFactory implements p.c.c {
    public final AppModule module;
    public final a<DefaultPreferences> defaultPreferencesProvider;

    public ProvideZoomModelFactory(AppModule module, a<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    @Override
    public Object get() {
        ZoomModel zoomModel = module.createZoomModel(defaultPreferencesProvider.get());
        Preconditions.checkNotNull(zoomModel, "Cannot return null from a non-@Nullable @Provides method");
        return zoomModel;
    }
}
