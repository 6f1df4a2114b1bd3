/*
 * A map tile entry. It holds loaded data, a four-slot priority used for ordering, and a style
 * transition controller with several layer states. It also carries a fade animation and the night,
 * hidden and stale flags. Selectors choose which layer state to render. fetchLayer pulls a rebuilt
 * layer from a collector whenever that collector marks the tile dirty, and release frees every
 * resource of the loaded data and shows an empty layer.
 */
package app.render;

import app.anim.curve.Animation2;
import app.geo2.Locatable;
import app.map.overlay.Rule;
import g.a.tf.model.binary.TileIdentifier;

public class Tile implements Comparable<Tile>, Locatable {

    /**
     * The night flag decides between the pending and the result state.
     */
    public static final LayerSelector SELECT_CURRENT = tile -> tile.selectLayer();

    public static final LayerSelector SELECT_COLLAPSED = CollapsedStyleSelector.INSTANCE;

    public static final LayerSelector SELECT_EXPANDED = ExpandedStyleSelector.INSTANCE;

    public final TileIdentifier key;

    /**
     * compareTo reads only indices 2, 1 and 0, in that order.
     */
    public final float[] priority;

    public final SamplePoint queue;

    public LayerConfig data;

    public final StyleTransitionController layers;

    public Animation2 fadeTween;

    public boolean night;

    public boolean hidden;

    public boolean stale;

    public Tile(TileIdentifier k) {
        key = k;

        priority = new float[4];

        queue = new SamplePoint();

        layers = new StyleTransitionController();

        // A new tile starts stale, so the refresh pass treats it as needing a request.
        stale = true;
    }

    /**
     * Visits the current layer plus the collapsed and hidden states. Of the pending and result
     * states, only the one the night flag selects is visited.
     */
    public <T extends DrawItem> void register(Class<T> type, CullingPass<T> visitor) {
        selectLayer().forEachOfType(type, visitor);
        layers.collapsedState.forEachOfType(type, visitor);
        layers.hiddenState.forEachOfType(type, visitor);
    }

    public <P extends Rule, T extends TypedOverlay<P>> void renderWith(LayerSelector currentLayer, int transitionProgress, ResultFactory<P, T> leavingCallbacks, Collector<P, T> enteringCallbacks, ViewportParams viewportParams, BillboardProgram texturedProgram, float animationFactor) {
        currentLayer.select(this).render(transitionProgress, leavingCallbacks, enteringCallbacks, viewportParams, texturedProgram, queue, animationFactor);
    }

    public final HazeList selectLayer() {
        return night ? layers.pendingState : layers.resultState;
    }

    public boolean hasData() {
        return data != null;
    }

    public long getTimestamp() {
        return data != null ? data.timestamp : 0L;
    }

    /**
     * With no data loaded, only the shown state is reset to EMPTY.
     */
    public void release() {
        if (data != null) {
            LayerConfig copy = data;
            QuadBufferMesh[] fills = copy.layers;

            for (QuadBufferMesh fill : fills) {
                fill.unbindAll();
            }

            copy.style.unbindAll();
            copy.options.stopAll();

            ShapeRenderer[] list = copy.labels;
            for (ShapeRenderer lines : list) {
                lines.release();
            }

            TextHaze[] list2 = copy.tiles;
            for (TextHaze textTile : list2) {
                textTile.release();
            }
        }

        data = null;
        layers.updateShownState(HazeList.EMPTY);
    }

    /**
     * A key missing from the buckets resets the handler. A key that is present is rebuilt only
     * when it is dirty or the controller is dirty. A null bucket under a present key yields EMPTY,
     * and the key leaves the dirty set either way. A clean, present key leaves the handler
     * untouched.
     */
    public void fetchLayer(ItemCollector ingestor, StyleTransitionController.StateHandler handler) {
        TileIdentifier key = this.key;
        if (ingestor.buckets.containsKey(key)) {
            if (ingestor.dirtyKeys.contains(key) || handler.controller.dirty) {
                ingestor.dirtyKeys.remove(key);
                HazeList newLayer;

                ItemCollector.Bucket group = ingestor.buckets.get(key);

                if (group != null) {
                    ResourceOverlayAdapter model = ingestor.eventBus;
                    DayNightStyles sprites = ingestor.provider;
                    newLayer = HazeList.createWithExtras(key, group.points, sprites, group.items, model);
                } else {
                    newLayer = HazeList.EMPTY;
                }

                handler.apply(newLayer);
            }
        } else {
            handler.reset();
        }
    }

    @Override
    public int compareTo(Tile o) {
        // The operands are reversed, so higher values sort first. A tile with priority[2] = 5
        // orders before one with 3, and ties fall through to index 1, then index 0.
        int value = Float.compare(o.priority[2], priority[2]);
        if (value == 0) {
            value = Float.compare(o.priority[1], priority[1]);
        }

        if (value == 0) {
            value = Float.compare(o.priority[0], priority[0]);
        }

        return value;
    }

    public void setHidden(boolean p) {
        hidden = p;

        // Hiding swaps the shown state for EMPTY; setting the flag back to false restores nothing.
        if (hidden) {
            layers.updateShownState(HazeList.EMPTY);
        }
    }


    public interface LayerSelector {
        HazeList select(Tile p1);
    }
}
