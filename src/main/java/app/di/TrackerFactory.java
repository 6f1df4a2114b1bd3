/*
 * Builds a Shape through AppModule.createTimeSyncRouter from a RoamingMonitor and a
 * TimeSynchronizerBase, resolved in that order on every get(). A null from the module raises a
 * NullPointerException with the fixed message. Shape is also the type AppComponentFactory takes
 * through its gpsTracker provider.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.injection.TimeSynchronizerBase;
import app.core.service.RoamingMonitor;
import app.geo2.Shape;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<Shape> {

    public final AppModule module;
    public final Provider<RoamingMonitor> storeProvider;
    public final Provider<TimeSynchronizerBase> configProvider;

    public TrackerFactory(AppModule module, Provider<RoamingMonitor> storeProvider, Provider<TimeSynchronizerBase> configProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Shape get() {
        Shape shape = module.createTimeSyncRouter(storeProvider.get(), configProvider.get());
        checkNotNull(shape, "Cannot return null from a non-@Nullable @Provides method");
        return shape;
    }
}
