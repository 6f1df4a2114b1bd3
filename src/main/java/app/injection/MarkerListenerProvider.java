package app.injection;

import app.ui2.MarkerListener;
import app.util.ViewUtils;

import app.injection.Factory;

/**
 * Keeps no instance, so each get() calls the module again; any sharing of listeners is up to the
 * module.
 */
public final class MarkerListenerProvider implements Factory {
    public final AppModule module;

    public MarkerListenerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MarkerListener listener = module.createMarkerListener();
        ViewUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
