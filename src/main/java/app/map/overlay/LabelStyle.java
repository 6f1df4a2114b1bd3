/*
 * Combines point data and style lookups with importance-based scaling and a rotation switch.
 */
package app.map.overlay;

import g.a.tf.model.binary.PointSource;
import g.a.tf.model.binary.StyleProvider;

public interface LabelStyle extends PointSource, StyleProvider {

    public double scaleAt(byte zoom, int importance);

    public boolean isRotated();

}
