/*
 * An empty interface; Polygon.PolygonBuilder is its only shown implementer.
 */
package g.a.tf.model;

public interface Tagged {
}
