/*
 * Dagger factory that fetches a UserTracker, passes it to the module's provideUserTrackerListener,
 * and returns that same instance after a null check.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.util.ViewUtils;

public final class PlaceUpdateFactory implements Factory<UserTracker> {
    public final MapModule module;
    public final Provider<UserTracker> userTracker;

    public PlaceUpdateFactory(MapModule module, Provider<UserTracker> userTracker) {
        this.module = module;
        this.userTracker = userTracker;
    }

    @Override
    public UserTracker get() {
        MapModule module = this.module;
        UserTracker instance = this.userTracker.get();
        // This runs on every get(), because no instance is cached here.
        module.provideUserTrackerListener(instance);
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
