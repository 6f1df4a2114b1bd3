/*
 * Base for nodes that read the source node's location once at construction and serve that value
 * afterwards.
 */
package app.map.overlay;

import app.geo2.Coordinate;
import g.a.tf.model.Positioned;

public class LocatedNode {
    public final Coordinate location;

    public LocatedNode(Positioned node) {
        location = node.getLocation();
    }

    public final Coordinate getLocation() {
        return location;
    }

}
