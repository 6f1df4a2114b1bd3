/*
 * Gathers one layer's text items from every tile in a MarkerPool for PartitionedCulling to pick
 * from, and rejects any text already selected. collectTiles sets the layer, clears the root, feeds
 * each tile's tiles and labels through process, then partitions. isCandidate and markSelected keep
 * seenKeys in step with what gets selected.
 */
package app.render;

import java.util.HashSet;
import java.util.Set;

public class UniqueTileCollector extends PartitionedCulling {

    /**
     * Field initializers run after the super constructor, so partitions is already set here. The
     * load factor is 0.5.
     */
    public final Set<String> seenKeys = new HashSet<>(partitions.size() * 2 + 1, 0.5f);
    public int currentLayer;

    public UniqueTileCollector() {
        super(3, 5);
    }

    public final void collectTiles(MarkerPool pool, int layer) {
        this.currentLayer = layer;
        root.clear();

        int count = pool.count;
        for (int i = 0; i < count; i++) {

            LayerConfig data = pool.getItemAt(i).data;
            // Tiles whose data is null are skipped.
            if (data == null) continue;

            TextHaze[] tiles = data.tiles;
            for (TextHaze tile : tiles) {
                process(tile);
            }

            ShapeRenderer[] labels = data.labels;
            for (ShapeRenderer label : labels) {
                process(label);
            }
        }

        // Emptied just before partition, so texts seen in an earlier run don't block this one.
        seenKeys.clear();

        partition();
    }

    @Override
    public void process(DrawItem entity) {
        // Every item is cast to TextHaze, ShapeRenderer labels included. Only items whose getCount
        // equals the current layer reach the culling.
        TextHaze tile = (TextHaze) entity;
        if (tile.getCount() != currentLayer) return;

        super.process(tile);
    }

    @Override
    public boolean isCandidate(DrawItem entity) {
        TextHaze tile = (TextHaze) entity;
        return !seenKeys.contains(tile.getText());
    }

    @Override
    public void markSelected(DrawItem entity) {
        TextHaze tile = (TextHaze) entity;
        seenKeys.add(tile.getText());
    }
}
