/*
 * Marker interface with no members, usable only as a type tag.
 */
package g.a.tf.model.binary;

public interface Marker {
}
