package app.render;

import app.geo2.Coordinate;
import app.map.overlay.ShapeRule;
import app.map.overlay.IconItem;

public class RouteLabelItem extends TypedOverlay<ShapeRule> {

    public RouteLabelItem(ShapeRule shape, Coordinate position, DayNightStyles styles) {
        // shape must be a IconItem. Its styleKey selects the style with the flag false, and
        // its variant is resolved against that style.
        this(shape, position, styles.styleFor(((IconItem) shape).type, false));
    }

    /**
     * This private step lets the style be looked up once and then used twice.
     */
    private RouteLabelItem(ShapeRule shape, Coordinate position, BlankTexture style) {
        super(shape, position, style, style.getSubtexture(((IconItem) shape).iconKey));
    }
}
