/*
 * Forwards the lifecycle of one layer to its HazeList: update records the label cache and starts
 * all items, dispatch updates them for a zoom and transform, register visits the items of one
 * type, and reset stops them.
 */
package app.render;

public class EventDispatcher {
  public final HazeList delegate;
  public BillboardProgram currentLayer;

  public EventDispatcher(HazeList delegate) {
    this.delegate = delegate;
  }

  public void update(ComponentHolder cache) {
    currentLayer = cache.labelCache;
    delegate.startAll();
  }

  public void dispatch(double zoom, TransformState transform) {
    delegate.updateAll(zoom, transform);
  }

  public <T extends DrawItem> void register(Class<T> type, CullingPass<T> cache) {
    delegate.forEachOfType(type, cache);
  }

  public void reset() {
    delegate.stopAll();
  }

}
