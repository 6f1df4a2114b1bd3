package app.map.render.listener;

import android.view.MotionEvent;

/**
 * Takes the map view's touch events.
 */
public interface MapEventTag {

    void onTouchEvent(MotionEvent event);
}
