/*
 * A Polygonal marker type that adds no members; RoadSegment implements it.
 */
package g.a.tf.model;

public interface Area extends Polygonal {
}
