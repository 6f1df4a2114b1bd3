/*
 * Builds a UserTracker through AppModule.createUserTracker from six provider-held inputs: map
 * event tag, location source, render buffer, zoom model, selection state and Resources. Nothing is
 * resolved in the constructor; every get() queries each provider again and calls the module again.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.res.Resources;

import app.map.di.UserTracker;
import app.gps.LocationSource;
import app.map.panel.SelectionState;
import app.map.zoom.ZoomModel;
import app.map.render.MapRenderBuffer;
import app.map.render.listener.MapEventTag;
import dagger.internal.Preconditions;


public final class MapDisplayFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<MapEventTag> mapEventTagProvider;
    public final Provider<LocationSource> locationSourceProvider;
    public final Provider<MapRenderBuffer> mapRenderBufferProvider;
    public final Provider<ZoomModel> zoomModelProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<Resources> resourcesProvider;

    public MapDisplayFactory(AppModule module, Provider<MapEventTag> mapEventTagProvider, Provider<LocationSource> locationSourceProvider, Provider<MapRenderBuffer> mapRenderBufferProvider, Provider<ZoomModel> zoomModelProvider, Provider<SelectionState> selectionStateProvider, Provider<Resources> resourcesProvider) {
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
         // Arguments are evaluated left to right, so the event tag is requested first and
         // Resources last. A provider that throws stops the build before the module is called.
         UserTracker result = module.createUserTracker(mapEventTagProvider.get(), locationSourceProvider.get(), mapRenderBufferProvider.get(), zoomModelProvider.get(), selectionStateProvider.get(), resourcesProvider.get());
        // A null tracker from the module throws a NullPointerException here, so get() never hands
        // out null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
