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

/**
 * Track layer. Every track line is appended to the shared vertex list, and an edge links each pair
 * of consecutive vertices, coloured by the line's leg category.
 */
public class NodeLayout extends ItemIndexer {
    public final EdgeList edges;

    public NodeLayout(PointSource $context, Palette $point, Coordinate $depth, Tracks $complete) {
        super($context, $point, new Projection($depth));
        edges = new EdgeList();
        int $center = $complete.lines.rows.length;
        for (int $at = 0; $at < $center; $at++) {
            Tracks.TrackView $symbolized = $complete.new TrackView($at, null);
            CoordinateSeq $y1 = $symbolized.getLine();
            int $vertexIndex = indexOf($y1);
            Tracks $set = $symbolized.outer;
            // The category index is read unsigned, as in the place data.
            final int $pos = $set.categoryDict[$set.categoryIndexes[$symbolized.position] & 0xFFFF];
            // view must be a MapRenderer, or the cast fails.
            final Integer $color = ((MapRenderer)view).pickColor(source.getLeg($pos));
            int $vertexCount = $y1.length();
            // A line of 3 vertices at offset 10 gives edges 10-11 and 11-12, while 0 or 1 vertices
            // give none. A repeated line reuses its offset and adds its edges again.
            int $k = 1;
            // connect each vertex of the line to the next one
            while ($k < $vertexCount) {
                edges.add($color, $k + $vertexIndex - 1, $color, $vertexIndex + $k);
                $k++;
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
