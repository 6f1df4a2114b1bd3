/*
 * Receives map touch gestures: down and up, taps and long taps with screen point, map coordinate
 * and hit item, scrolls and flings with their motion events, and zoom changes.
 */
package app.map.render.listener;

import android.graphics.Point;
import android.view.MotionEvent;

import app.geo2.Coordinate;
import app.map.draw.ActivePoint;

public interface GestureListener {
    void onDown();

    void onDoubleTap();

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onLongPressEnd();

    void onLongTap(Point point, Coordinate coordinate, ActivePoint item);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onTap(Point point, Coordinate coordinate, ActivePoint item);

    void onTapCancel();

    void onUp();

    void onZoomChanged(float zoom);
}
