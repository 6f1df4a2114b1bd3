/*
 * Builds a hidden layer of track edges for a tile. Each track line's polyline is registered in the
 * shared vertex list, coloured by its category, and joined vertex to vertex. All of this happens
 * in the constructor, so the edge list is complete before any getItems call.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import g.a.tf.model.CoordinateSeq;
import app.map.model.binary.Palette;
import g.a.tf.model.binary.PointSource;
import g.a.tf.model.binary.Tracks;
import app.render.MapRenderer;
import app.ui.balloon.shape.IntKey;
import app.ui.balloon.shape.ItemList;
import app.ui.balloon.shape.SingleItemList;

public class NodeLayout extends ItemIndexer {
    public final EdgeList edges;

    public NodeLayout(PointSource styles, Palette colors, Coordinate origin, Tracks tracks) {
        super(styles, colors, new Projection(origin));
        edges = new EdgeList();
        int lineCount = tracks.lines.rows.length;
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            Tracks.TrackView track = tracks.new TrackView(lineIndex, null);
            CoordinateSeq polyline = track.getLine();
            int vertexIndex = indexOf(polyline);
            Tracks outer = track.outer;
            // The category slot is masked to its low 16 bits before the dictionary lookup, so a
            // stored -1 reads entry 65535. view must be a MapRenderer, or the cast on the next
            // line throws.
            final int category = outer.categoryDict[outer.categoryIndexes[track.position] & 0xFFFF];
            final Integer color = ((MapRenderer)view).pickColor(source.getLeg(category));
            int vertexCount = polyline.length();
            int k = 1;
            // connect each vertex of the line to the next one
            while (k < vertexCount) {
                // Edges use absolute indexes: a polyline at offset 10 with 3 vertices adds edges
                // 10–11 and 11–12, and one with fewer than two vertices adds none. A polyline seen
                // before reuses its offset, and edges.add is called for it again.
                edges.add(color, k + vertexIndex - 1, color, vertexIndex + k);
                k++;
            }
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public ItemList<IntKey> getItems() {
        return new SingleItemList<>(edges);
    }

}
