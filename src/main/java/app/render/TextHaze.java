/*
 * Text overlay for a label group rule. create builds its TextMesh, getText and getCount read the
 * node, scale comes from the fourth screen-position value, and it draws on layer 1.
 */
package app.render;

import app.geo2.Coordinate;
import app.map.overlay.LabelGroupRule;
import app.map.overlay.TextLabel;

public class TextHaze extends TypedOverlay<LabelGroupRule> {
    public TextHaze(LabelGroupRule item, Coordinate geoPos, TextMesh renderable) {
        super(item, geoPos, renderable);
    }

    public static TextMesh create(LabelGroupRule item, GlyphAtlas atlas, Resolver layout) {
        return new TextMesh(item, atlas, 0.0f, '\0', layout);
    }

    /**
     * Requires node to be a TextLabel; getCount has the same requirement.
     */
    public String getText() {
        return ((TextLabel) this.node).getText();
    }

    public int getCount() {
        return ((TextLabel) this.node).count;
    }

    @Override
    public float scale(float zoomLevel) {
        // Example: a screenPos[3] of 6.0 gives a scale of 2.0.
        return this.screenPos[3] / 3.0f;
    }

    @Override
    public int layer() {
        return 1;
    }
}
