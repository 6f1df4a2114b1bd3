/*
 * Refreshes overlay layers for a marker pool on each renderOverlay call. The polygon and label
 * layers are rebound on every call. Tile collection and point partitioning run only when the
 * pool's density differs from overlayKey or the throttle allows it.
 */
package app.render;

import app.util.Throttle;

public class OverlayRenderer {
  public final float sizeFactor;
  public final HazeQuad fadeState;
  public final Throttle timer;
  public final UniqueTileCollector lineLayer;
  public final CategoryVisibilityRenderer pointLayer;
  public final ItemClassProvider polygonLayer;
  public final ExcludingRenderer labelLayer;

  public OverlayRenderer(float sizeFactorOfScreen) {
    this.sizeFactor = sizeFactorOfScreen;
    this.fadeState = new HazeQuad();
    this.timer = new Throttle(1000L);

    this.lineLayer = new UniqueTileCollector();
    this.pointLayer = new CategoryVisibilityRenderer();
    this.polygonLayer = new ItemClassProvider();
    this.labelLayer = new ExcludingRenderer();
  }

  public void renderOverlay(byte overlayKey, MarkerPool span, MapCamera camera, HazeQuad bounds, boolean repeat) {
    boolean skipLimit = span.density != overlayKey;
    if (skipLimit)
      this.timer.reset();

    this.polygonLayer.bindLayers(span, bounds);
    this.labelLayer.bindLayers(span, bounds);

    // A density change has already reset the timer and forces this branch; otherwise the wait
    // passed to the throttle is 2000 with repeat set, else 1000.
    if (skipLimit || timer.tryAcquireAfter(repeat ? 2000L : 1000L)) {
      // With repeat, the second inset is sizeFactor / view height, e.g. 120 / 1200 = 0.1;
      // otherwise all insets are 0.
      this.fadeState.updateShapeInset(camera, 0, repeat ? this.sizeFactor / camera.getViewHeight() : 0, 0, 0);

      UniqueTileCollector lineBucket = this.lineLayer;
      lineBucket.update(this.fadeState);
      lineBucket.collectTiles(span, 2);
      lineBucket.collectTiles(span, 4);
      lineBucket.collectTiles(span, 1);

      PartitionedCulling itemBucket = this.pointLayer;
      itemBucket.update(this.fadeState);
      itemBucket.reset();

      for (int i = 0, total = span.count; i < total; i++)
        span.getItemAt(i).register(RouteLabelItem.class, itemBucket);

      itemBucket.partition();
    }
  }
}
