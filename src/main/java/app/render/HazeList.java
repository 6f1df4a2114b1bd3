/*
 * Holds a fixed array of draw items for one tile and takes them through their lifecycle: startAll
 * loads them, updateAll advances animations, projects each offset to screen space and sorts the
 * array, render draws the active overlays created from them, and stopAll releases them. The
 * factories anchor every item at the tile's origin. ShapeRules become RouteLabelItems, and extra
 * LabelRules become RouteHazeTasks appended after them. The constructor keeps the array it is
 * given, and updateAll sorts that array in place.
 */
package app.render;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.TileIdentifier;
import app.map.overlay.LabelRule;
import app.map.overlay.Rule;
import app.map.overlay.ShapeRule;

import java.util.Arrays;
import java.util.Collection;

public class HazeList {
    /**
     * Shared empty instance; with a zero-length array every loop and the sort do nothing.
     */
    public static final HazeList EMPTY = new HazeList(new DrawItem[0]);
    public final DrawItem[] items;

    public HazeList(DrawItem[] items) {
        this.items = items;
    }

    /**
     * Places a's items before b's in a new array; the item objects themselves are shared between
     * the lists.
     */
    public static HazeList concat(HazeList a, HazeList b) {
        DrawItem[] items = new DrawItem[(a.items.length + b.items.length)];
        System.arraycopy(a.items, 0, items, 0, a.items.length);
        System.arraycopy(b.items, 0, items, a.items.length, b.items.length);
        return new HazeList(items);
    }

    public void startAll() {
        for (DrawItem item : this.items) {
            item.load();
        }
    }

    public void stopAll() {
        for (DrawItem item : this.items) {
            item.release();
        }
    }

    public static HazeList createWithExtras(TileIdentifier tile, Collection<ShapeRule> drawables, DayNightStyles renderer, Collection<LabelRule> extras, ResourceOverlayAdapter packRepository) {
        HazeList base = create(tile, drawables, renderer);
        GeoPoint center = tile.getOrigin();
        DrawItem[] drawItems = new DrawItem[extras.size()];
        int i = 0;
        for (LabelRule item : extras) {
            drawItems[i] = new RouteHazeTask(item, center, packRepository);
            i++;
        }
        return concat(base, new HazeList(drawItems));
    }

    public static HazeList create(TileIdentifier tile, Collection<ShapeRule> drawables, DayNightStyles renderer) {
        GeoPoint center = tile.getOrigin();
        DrawItem[] drawItems = new DrawItem[drawables.size()];
        int i = 0;
        for (ShapeRule drawable : drawables) {
            drawItems[i] = new RouteLabelItem(drawable, center, renderer);
            i++;
        }
        return new HazeList(drawItems);
    }

    public boolean isEmpty() {
        return this.items.length == 0;
    }

    public void updateAll(double metric, TransformState mvp) {
        for (DrawItem item : this.items) {
            if (item.animator != null) {
                item.animator.animation.advance(metric);
            }
            mvp.transformVector(item.offset, 0, item.screenPos, 0);
        }
        // Sorts in place by DrawItem's natural ordering, so render and forEachOfType then visit
        // the items in that order.
        Arrays.sort(this.items);
    }

    public <P extends Rule, T extends TypedOverlay<P>> void render(int time, ResultFactory<P, T> creator, Collector<P, T> collector, ViewportParams clearColor, BillboardProgram prog, ShaderParams color, float blend) {
        float limit;
        float speed;
        int i = 0;
        DrawItem[] drawItemArr;
        int count;
        if (this.items.length > 0) {
            // Example: a time of 500 with a clearColor.scale of 0.002 gives a speed of 1.0.
            speed = ((float) time) * clearColor.scale;
            limit = clearColor.limit;
            int location = prog.mvpLocation;
            ((TransformState) color).applyUniforms(location, -1);
            drawItemArr = this.items;
            count = drawItemArr.length;
            while (i < count) {
                DrawItem item = drawItemArr[i];
                T entity = creator.create(item);
                // Items for which creator returns null or an inactive overlay are neither drawn
                // nor collected.
                if (entity != null && entity.isActive()) {
                    entity.render(prog, speed, limit, blend);
                    if (collector != null) {
                        // A non-null collector must be an ItemCollection; each drawn overlay's
                        // node is added to its cache.
                        Collector c = collector;
                        ((ItemCollection) c).cache.add(entity.node);
                    }
                }
                i++;
            }
        }
    }

    public <T extends DrawItem> void forEachOfType(Class<T> type, CullingPass<T> callback) {
        DrawItem[] drawItemArr = this.items;
        int i = 0;
        int length = drawItemArr.length;
        while (i < length) {
            DrawItem it = drawItemArr[i];
            if (type.isInstance(it)) {
                callback.process(type.cast(it));
            }
            i++;
        }
    }
}
