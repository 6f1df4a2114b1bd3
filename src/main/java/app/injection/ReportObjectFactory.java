/*
 * Supplies the Marker built by AppModule.createMarker on each get(), failing with
 * NullPointerException if the module hands back null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.callbacks.Marker;

import dagger.internal.Factory;

public final class ReportObjectFactory implements Factory {
    public final AppModule module;

    public ReportObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Marker result = this.module.createMarker();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
