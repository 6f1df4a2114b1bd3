/*
 * Supplies a UserLocationsManagerDelegate made by AppModule.createUserLocationsManagerDelegate.
 * Each get() calls the module again, and only a non-null result is returned.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.data.UserLocationsManagerDelegate;

import dagger.internal.Factory;

public final class MapDataObjectFactory implements Factory {
    public final AppModule module;

    public MapDataObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        UserLocationsManagerDelegate result = this.module.createUserLocationsManagerDelegate();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
