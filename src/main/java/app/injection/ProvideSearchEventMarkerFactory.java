package app.injection;

import app.injection.util.Preconditions;
import app.events.SearchEventMarker;

/**
 * Needs only the module; createSearchEventMarker is called afresh on each get() and null-checked.
 */
public final class ProvideSearchEventMarkerFactory implements p.c.c {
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
