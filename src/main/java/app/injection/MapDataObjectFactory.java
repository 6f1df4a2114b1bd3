package app.injection;

import app.data.UserLocationsManagerDelegate;
import app.util.ViewUtils;

import dagger.internal.Factory;

/**
 * Supplies a UserLocationsManagerDelegate from AppModule.createUserLocationsManagerDelegate, with
 * no inputs; nothing is cached here.
 */
public final class MapDataObjectFactory implements Factory {
    public final AppModule module;

    public MapDataObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        UserLocationsManagerDelegate result = this.module.createUserLocationsManagerDelegate();
        ViewUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
