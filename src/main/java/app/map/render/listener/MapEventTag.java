package app.map.render.listener;

import android.view.MotionEvent;

import app.render.MapRenderer;

/**
 * Takes the map view's touch events.
 */
public interface MapEventTag {

    void onTouchEvent(MotionEvent event);

    void setRenderer(MapRenderer renderer);
}
