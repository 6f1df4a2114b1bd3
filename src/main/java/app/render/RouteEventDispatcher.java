/*
 * Adds a mesh and a fixed array of route segments to the base dispatcher. update lets the base
 * start its items, then allocates the mesh from the icon store; reset unbinds the mesh before the
 * base stops its items.
 */
package app.render;

import app.map.overlay.OffsetItem;

import java.util.Collection;

public class RouteEventDispatcher extends EventDispatcher {
   public final OffsetItem[] routeSegments;
   public final BufferedMesh shapeSink;

   public RouteEventDispatcher(BufferedMesh shapeSink, Collection<OffsetItem> segments, HazeList delegate) {
      super(delegate);
      // The segments are copied into a new array, so later changes to the collection are not seen
      // here.
      this.routeSegments = segments.toArray(new OffsetItem[segments.size()]);
      this.shapeSink = shapeSink;
   }

   @Override
   public void update(ComponentHolder cache) {
      super.update(cache);
      shapeSink.allocate(cache.iconStore);
   }

   @Override
   public void dispatch(double zoom, TransformState transform) {
      super.dispatch(zoom, transform);
   }

   @Override
   public <T extends DrawItem> void register(Class<T> type, CullingPass<T> cache) {
      super.register(type, cache);
   }

   @Override
   public void reset() {
      shapeSink.unbindAll();
      super.reset();
   }

}
