package app.render;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.Source;

import java.util.List;

/**
 * Builds the right half of a node's points, from just before half to end, on the hierarchy's
 * pool, with a bounds builder of its own.
 */
public class RightSubtreeTask extends VoidTask {
   public final QuadNode parent;
   public final Source source;
   public final int depth;
   public final List<GeoPoint> coords;
   public final int half;
   public final int end;

   public RightSubtreeTask(QuadNode parent, Source source, int depth, List<GeoPoint> coords, int half, int end) {
      this.parent = parent;
      this.source = source;
      this.depth = depth;
      this.coords = coords;
      this.half = half;
      this.end = end;
   }

   @Override
   public void run() {
      parent.right = new QuadNode(source, depth, coords, half - 1, end, new Extent.PointFactory());
   }
}
