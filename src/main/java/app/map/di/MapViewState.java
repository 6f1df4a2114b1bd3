/*
 * Mutable state for one map view, seeded from MapViewParams, a choose-mode flag and an entry
 * point.
 */
package app.map.di;

import android.os.Bundle;

import app.model2.FavoriteLocation;
import com.welrira.ui.activity.map.MapViewParams;

public class MapViewState {
    public final MapViewParams viewParams;
    public boolean hasSearchResults;
    public boolean browseMode;
    public boolean chooseMode;
    public boolean forceZoom;
    public FavoriteLocation location;
    public String title;
    public Bundle extras;
    public String entryPoint;
    public float zoom;

    public MapViewState(MapViewParams viewParams, boolean chooseMode, String entryPoint) {
        this.viewParams = viewParams;
        // Copies the zoom level so that setZoom changes only this field; a null viewParams throws
        // here.
        zoom = viewParams.zoomLevel;
        // Starts true, while browseMode and forceZoom start false and the reference fields start
        // null.
        hasSearchResults = true;
        this.chooseMode = chooseMode;
        this.entryPoint = entryPoint;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
