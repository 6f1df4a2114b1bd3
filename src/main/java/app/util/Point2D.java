package app.util;

/**
 * A two-sided switch around a threshold: it turns on above threshold + margin and off below
 * threshold - margin, and keeps its state in between. The caller flips selected.
 */
public class Point2D {
    public final double threshold;
    public final double margin;
    public boolean selected;

    public Point2D(double threshold, double margin) {
        this.threshold = threshold;
        this.margin = margin;
    }
}
