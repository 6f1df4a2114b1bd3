/*
 * Keeps a polygon's vertex list and builds its closed edge list from consecutive vertex pairs, so
 * there are as many edges as vertices.
 */
package app.render;

import java.util.ArrayList;
import java.util.List;

public class ConvexPolygon<T> {
    public final List<Pair2<T>> edges;
    public final List<T> vertices;

    public ConvexPolygon(List<T> vertices) {
        // Null, or fewer than three vertices, throws before any field is set.
        if (vertices == null || vertices.size() < 3)
            throw new IllegalStateException("Convex polygon must have at least 3 vertices");

        // The given list is stored by reference, not copied.
        this.vertices = vertices;
        List<T> elements = this.vertices;
        List<Pair2<T>> result = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++)
            result.add(i != elements.size() - 1 ? new Pair2<>(elements.get(i), elements.get(i + 1)) : new Pair2<>(elements.get(i), elements.get(0)));
        this.edges = result;
    }
}
