/*
 * A positioned character box: a ViewBounds rectangle plus the symbol drawn and its size.
 */
package app.render;

public class Glyph extends ViewBounds {

    public final char symbol;
    public final float size;

    public Glyph(char symbol, float x, float y, float w, float h, float size) {
        super(x, y, w, h);
        this.symbol = symbol;
        this.size = size;
    }
}
