/*
 * Delegates every get to AppModule.provideCurrentLocationSupplier, which needs no dependencies.
 * Nothing is cached here, and a null result is rejected with a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.gps.CurrentLocationSupplier;


public final class ProvideCurrentLocationSupplierFactory implements Factory<CurrentLocationSupplier> {
    public final AppModule module;

    public ProvideCurrentLocationSupplierFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public CurrentLocationSupplier get() {
        CurrentLocationSupplier supplier = this.module.provideCurrentLocationSupplier();
        Preconditions.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }
}
