/*
 * Immutable holder of a style number together with its width and height.
 */
package app.map.overlay;

public class StyleSpec {
    public final float height;

    public final int style;

    public final float width;

    public StyleSpec(int styleNumber, float styleWidth, float styleHeight) {
        style = styleNumber;
        width = styleWidth;
        height = styleHeight;
    }

}
