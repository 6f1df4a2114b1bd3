/*
 * Reports each change in the map container's measured size to a listener and unregisters itself
 * once a layout pass finds the size unchanged. The last reported width and height are kept between
 * passes. They start at -1, so the first pass always reports.
 */
package app.map.di;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import com.welrira.view.MapContainer;
import kotlin.jvm.internal.Intrinsics;

public final class MapViewTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener{

    public int savedWidth;
    public int savedHeight;
    public final MapContainer mapContainer;
    public final ConfigurationChangeListener configurationListener;

    @Override
    public void onGlobalLayout() {
        int widthNow = mapContainer.getMeasuredWidth();
        int heightNow = mapContainer.getMeasuredHeight();
        // For example, passes measuring 1080x1920, then 1080x1200, then 1080x1200 report twice and
        // remove the listener on the third pass.
        if (savedWidth == widthNow && savedHeight == heightNow) {
            mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            savedWidth = widthNow;
            savedHeight = heightNow;
            // The listener receives the new size after the saved fields are updated.
            configurationListener.onSizeChanged(savedWidth, savedHeight);
        }


    }

    public MapViewTreeObserver(MapContainer mapContainer, Configuration configuration, MapViewTreeObserver.ConfigurationChangeListener configurationListener) {
        if (mapContainer == null) {
            Intrinsics.checkParameterIsNotNull(mapContainer, "mapContainer");
            throw null;
        }
        if (configuration == null) {
            Intrinsics.checkParameterIsNotNull(configuration, "configuration");
            throw null;
        }
        if (configurationListener == null) {
            Intrinsics.checkParameterIsNotNull(configurationListener, "configurationChangedListener");
            throw null;
        }
        this.mapContainer = mapContainer;
        this.configurationListener = configurationListener;
        this.savedWidth = -1;
        this.savedHeight = -1;
    }

    /**
     * Receives width and height as measured by the container, in pixels.
     */
    public interface ConfigurationChangeListener {

        void onSizeChanged(int width, int height);
    }
}
