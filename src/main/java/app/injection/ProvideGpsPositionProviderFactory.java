/*
 * Returns a GpsPositionProvider from AppModule.createGpsPositionProvider, which takes no inputs;
 * each get() calls the module again and throws NullPointerException if it returns null.
 */
package app.injection;

import app.di.AppModule;
import app.core.service.GpsPositionProvider;
import dagger.internal.Preconditions;

public final class ProvideGpsPositionProviderFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideGpsPositionProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        GpsPositionProvider gpsPositionProvider = module.createGpsPositionProvider();
        Preconditions.checkNotNull(gpsPositionProvider, "Cannot return null from a non-@Nullable @Provides method");
        return gpsPositionProvider;
    }
}
