/*
 * A Polygonal marker type that adds no members of its own.
 */
package g.a.tf.model;

public interface Linear extends Polygonal {
}
