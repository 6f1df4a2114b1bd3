package app.render;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.Source;

import java.util.List;

/**
 * Builds the left half of a node's points, start to half inclusive, on the hierarchy's pool. It
 * takes a bounds builder of its own, because the pool runs the halves side by side.
 */
public class LeftSubtreeTask extends VoidTask {
   public final QuadNode parent;
   public final Source source;
   public final int depth;
   public final List<GeoPoint> coords;
   public final int start;
   public final int half;

   public LeftSubtreeTask(QuadNode parent, Source source, int depth, List<GeoPoint> coords, int start, int half) {
      this.parent = parent;
      this.source = source;
      this.depth = depth;
      this.coords = coords;
      this.start = start;
      this.half = half;
   }

   @Override
   public void run() {
      parent.left = new QuadNode(source, depth, coords, start, half + 1, new Extent.PointFactory());
   }
}
