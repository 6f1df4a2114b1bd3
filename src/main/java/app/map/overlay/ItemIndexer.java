/*
 * Abstract layer that assigns each distinct polyline a starting offset in one shared vertex list,
 * added through the given Projection, and exposes that list as its geometry. Subclasses call
 * indexOf while building, so all polylines land in the same list.
 */
package app.map.overlay;

import g.a.tf.model.CoordinateSeq;
import app.map.model.binary.Palette;
import g.a.tf.model.binary.PointSource;
import app.render.layer.Geometry;
import app.ui.balloon.shape.Layer;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ItemIndexer implements Layer {
    public final PointSource source;

    public final Palette view;

    public final Projection context;

    public final Map<CoordinateSeq, Integer> indexes = new LinkedHashMap<>();

    public final VertexList tracker = new VertexList();

    /**
     * The first request for a polyline records the list size as its offset and appends it. Later
     * requests, matched by equals, return that offset without appending again.
     */
    public int indexOf(CoordinateSeq polyline) {
        Integer vertexIndex = indexes.get(polyline);
        if (vertexIndex == null) {
            // a new polyline starts at the current end of the vertex list
            vertexIndex = tracker.size();
            indexes.put(polyline, vertexIndex);
            tracker.add(polyline, context);
        }
        return vertexIndex;
    }

    public ItemIndexer(PointSource styles, Palette colors, Projection origin) {
        context = origin;
        source = styles;
        view = colors;
    }

    @Override
    public Geometry getGeometry() {
        return tracker;
    }

}
