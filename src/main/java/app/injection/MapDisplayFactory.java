package app.injection;

import android.content.res.Resources;

import app.activity.map.UserTracker;
import app.location.LocationSource;
import app.map.panel.SelectionState;
import app.map.zoom.ZoomModel;
import app.map.render.MapRenderBuffer;
import app.map.render.listener.MapEventTag;
import app.util.NullChecks;

import r.a.a;

/**
 * Produces a UserTracker despite the class name. Every get() resolves all six dependencies again.
 */
public final class MapDisplayFactory implements p.c.c {
    public final AppModule module;
    public final a<MapEventTag> mapEventTagProvider;
    public final a<LocationSource> locationSourceProvider;
    public final a<MapRenderBuffer> mapRenderBufferProvider;
    public final a<ZoomModel> zoomModelProvider;
    public final a<SelectionState> selectionStateProvider;
    public final a<Resources> resourcesProvider;

    public MapDisplayFactory(AppModule module, a<MapEventTag> mapEventTagProvider, a<LocationSource> locationSourceProvider, a<MapRenderBuffer> mapRenderBufferProvider, a<ZoomModel> zoomModelProvider, a<SelectionState> selectionStateProvider, a<Resources> resourcesProvider) {
        super();
        this.module = module;
        this.mapEventTagProvider = mapEventTagProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.mapRenderBufferProvider = mapRenderBufferProvider;
        this.zoomModelProvider = zoomModelProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override 
    public Object get() {
         // Arguments resolve in parameter order: event tag, location source, render buffer, zoom
         // model, selection state, resources. Reordering providers here must follow
         // createUserTracker.
         UserTracker result = module.createUserTracker(mapEventTagProvider.get(), locationSourceProvider.get(), mapRenderBufferProvider.get(), zoomModelProvider.get(), selectionStateProvider.get(), resourcesProvider.get());
        // A null tracker fails here.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
