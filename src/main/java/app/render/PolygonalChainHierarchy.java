/*
 * Builds a hierarchy over a chain of points, runs its subtree tasks on a shared pool and hands the
 * root to a listener once that work is done. The root node receives this object and the full index
 * range. Tasks present in the list after the root is built are submitted, and finish blocks on
 * every future before delivering the root.
 */
package app.render;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Sink;
import app.ui.balloon.contract.Source;
import app.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PolygonalChainHierarchy implements Sink, Source {
  public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(PolygonalChainHierarchy.class);
  /**
   * One pool of four threads serves all instances, so hierarchies built at the same time share the
   * same workers.
   */
  public static final ExecutorService executor = Executors.newFixedThreadPool(4, NamedThreadFactory.create("PolygonalChainBoundingVolumeHierarchy"));
  public final List<VoidTask> tasks = new ArrayList<VoidTask>();
  public List<Future<Void>> futures = new ArrayList<Future<Void>>();
  public final QuadNode root;

  public PolygonalChainHierarchy(List<GeoPoint> points) {
    // The range is inclusive, from 0 to size minus one, so an empty list gives an end index of -1.
    this.root = new QuadNode(this, 0, points, 0, points.size() - 1, new Extent.PointFactory());
    Iterator<VoidTask> iterator = this.tasks.iterator();
    while (iterator.hasNext()) {
      VoidTask task = iterator.next();
      Future<Void> future = executor.submit(task);
      this.futures.add(future);
    }
  }

  @Override
  public void finish(EventListener listener) {
    List<Future<Void>> futures = this.futures;
    if (futures != null) {
      // wait until every subtree task has finished
      Iterator<Future<Void>> it = futures.iterator();
      while (it.hasNext()) {
        Future<Void> future = it.next();
        try {
          future.get();
        }
        catch (InterruptedException | ExecutionException e) {
          log.error("", e);
        }
      }
      // With the futures cleared, later finish calls skip the wait and deliver the root at once.
      this.futures = null;
    }
    listener.accept(this.root);
  }

  public void addTask(VoidTask task) {
    this.tasks.add(task);
  }
}
