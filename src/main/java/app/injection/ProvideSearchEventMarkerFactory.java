/*
 * Returns a SearchEventMarker built by the argument-free AppModule.createSearchEventMarker on each
 * get(), throwing NullPointerException rather than handing out null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.events.SearchEventMarker;

public final class ProvideSearchEventMarkerFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideSearchEventMarkerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        SearchEventMarker searchEventMarker = module.createSearchEventMarker();
        Preconditions.checkNotNull(searchEventMarker, "Cannot return null from a non-@Nullable @Provides method");
        return searchEventMarker;
    }
}
