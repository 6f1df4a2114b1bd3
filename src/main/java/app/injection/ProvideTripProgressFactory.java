/*
 * Returns a TripProgress from the argument-free AppModule.createTripProgress, calling the module
 * on every get() and throwing NullPointerException if it yields null.
 */
package app.injection;

import app.di.AppModule;
import app.map.panel.TripProgress;
import dagger.internal.Preconditions;

public final class ProvideTripProgressFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideTripProgressFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        TripProgress tripProgress = module.createTripProgress();
        Preconditions.checkNotNull(tripProgress, "Cannot return null from a non-@Nullable @Provides method");
        return tripProgress;
    }
}
