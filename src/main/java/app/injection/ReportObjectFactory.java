package app.injection;

import app.injection.reporting.lifecycle.callbacks.Marker;
import app.util.ViewUtils;

import dagger.internal.Factory;

/**
 * Supplies the Marker from AppModule.createMarker, which takes no inputs; nothing is cached here.
 */
public final class ReportObjectFactory implements Factory {
    public final AppModule module;

    public ReportObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Marker result = this.module.createMarker();
        ViewUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
