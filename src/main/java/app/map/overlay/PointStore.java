package app.map.overlay;

import java.util.List;

/**
 * The triangle corners of one tile's route layer, in the order they were stored; a mesh vertex
 * refers to its corner by the position in items.
 */
public class PointStore extends Projector {

    public final List<ProjectedPoint> items = points;
}
