package app.injection;

import app.gps.CurrentLocationSupplier;
import app.util.ViewUtils;

import p.c.c;

/**
 * takes no dependencies; each get() asks the module again and null-checks the supplier before
 * returning it
 */
public final class ProvideCurrentLocationSupplierFactory implements c<CurrentLocationSupplier> {
    public final AppModule module;

    public ProvideCurrentLocationSupplierFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public CurrentLocationSupplier get() {
        CurrentLocationSupplier supplier = this.module.provideCurrentLocationSupplier();
        ViewUtils.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }
}
