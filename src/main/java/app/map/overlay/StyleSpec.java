package app.map.overlay;

public class StyleSpec {
    public final float height;

    public final int style;

    public final float width;

    /**
     * Holds a style number with a width and height.
     */
    public StyleSpec(int $triplet, float $width1, float $height2) {
        style = $triplet;
        width = $width1;
        height = $height2;
    }

}
