package app.map.overlay;

import app.geo2.Coordinate;

/**
 * A cluster label at a fixed point. Its importance (0.5 to 1.0, from ClusterBuilder) scales the
 * drawn label.
 */
public class WeightedLabel extends TextLabel {
    public final float importance;

    public WeightedLabel(Coordinate point, int fontIndex, String text, float importance) {
        super(new FixedItem(point, fontIndex), text, fontIndex, 1);
        this.importance = importance;
    }

    @Override
    public float scale() {
        return importance;
    }
}
