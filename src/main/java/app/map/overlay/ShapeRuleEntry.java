package app.map.overlay;

/**
 * A shape rule drawn at a map item that carries a code; filters decide by the code whether the
 * rule is kept.
 */
public abstract class ShapeRuleEntry extends LocatedItem implements ShapeRule {

    public final int code;

    public ShapeRuleEntry(MapItem item, int code) {
        super(item);
        this.code = code;
    }
}
