package app.render;

import android.graphics.Point;

import app.geo2.Coordinate;
import app.map.draw.ActivePoint;

import java.util.List;

/**
 * Receives the points found near a tap on the render side.
 */
public interface HazeMarker {

    void onActivePointsSelected(Point screenSpacePosition, Coordinate mapPosition, List<? extends ActivePoint> points);
}
