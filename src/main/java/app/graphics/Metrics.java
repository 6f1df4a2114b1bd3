/*
 * Immutable holder of an integer code with horizontal and vertical ratios, fixed by the
 * constructor.
 */
package app.graphics;

public final class Metrics {

    public final int code;
    public final float ratioX;
    public final float ratioY;

    public Metrics(int code, float ratioX, float ratioY) {
        this.code = code;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
