package app.map.overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one mesh in model space. A vertex refers to its point by the index that project
 * returns, and the upload writes that point into the vertex.
 */
public class Projector implements app.ui.balloon.shape.Bounds {

    public final List<ProjectedPoint> points = new ArrayList<>();

    public int project(float x, float y) {
        points.add(new ProjectedPoint(x, y));
        return points.size() - 1;
    }
}
