/*
 * Label scaling ignores zoom and follows a logistic curve in importance (importance 3 gives 15 / 2
 * = 7.5), with rotation always on.
 */
package app.map.overlay;

import g.a.tf.model.binary.PointSource;

public class ExponentialStyle extends DelegatingLayout {

    public ExponentialStyle(PointSource layer) {
        super(layer);
    }

    @Override
    public double scaleAt(byte level, int importance) {
        return 15 / (Math.exp(3 - importance) + 1);
    }

    @Override
    public boolean isRotated() {
        return true;
    }

}
