/*
 * Dagger factory that fetches a UserTracker, passes it to the module's provideUserTrackerMarker,
 * and returns it unchanged after a null check. UserTracker needs no import because it is in this
 * package.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.util.ViewUtils;

public final class PlaceChangeFactory implements Factory<UserTracker> {
    public final MapModule module;
    public final Provider<UserTracker> userTracker;

    public PlaceChangeFactory(MapModule module, Provider<UserTracker> userTracker) {
        this.module = module;
        this.userTracker = userTracker;
    }

    @Override
    public UserTracker get() {
        MapModule module = this.module;
        UserTracker instance = userTracker.get();
        // Nothing is cached, so each get() repeats both the fetch and this module call.
        module.provideUserTrackerMarker(instance);
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
