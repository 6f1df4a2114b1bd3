/*
 * Reuses a SpriteFrame's data but reports width, height and hot point multiplied by scale and
 * rounded; when centered, the hot point is half the scaled size instead. Example: width 21 and
 * scale 2 give 42 and a centered hot point x of 21.
 */
package app.sprite;

public class ScaledFrame extends SpriteFrame {
    private final boolean centered;
    private final float scale;

    public ScaledFrame(final SpriteFrame frame,final float scale,boolean centered) {
        super(frame);

        this.scale=scale;
        this.centered=centered;
    }
    @Override
    public int getHotPointY() {
        return this.centered ? Math.round(this.getHeight()/2) : Math.round(super.getHotPointY() * this.scale);
    }
    @Override
    public int getWidth() {
        return Math.round(super.getWidth() * this.scale);
    }
    @Override
    public int getHotPointX() {
        return this.centered ? Math.round(this.getWidth()/2) : Math.round(super.getHotPointX() * this.scale);
    }
    @Override
    public int getHeight() {
        return Math.round(super.getHeight() * this.scale);
    }
}
