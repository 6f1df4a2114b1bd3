/*
 * Marker interface adding no members to Element.
 */
package g.a.tf.model.binary;

public interface Indexed2 extends Element {
}
