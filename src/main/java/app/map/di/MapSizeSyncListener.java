/*
 * One-shot layout listener that hands the layout's measured width and height to
 * MapViewActivity.resizeMap.
 */
package app.map.di;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.welrira.ui.activity.map.MapViewActivity;

public class MapSizeSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MapViewActivity activity;
    public final FrameLayout layout;

    @Override
    public void onGlobalLayout() {
        MapViewActivity.resizeMap(this.activity, this.layout.getMeasuredWidth(),
                this.layout.getMeasuredHeight());
        // Because the listener unregisters after its first callback, later layout passes no longer
        // resize the map.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public MapSizeSyncListener(MapViewActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
