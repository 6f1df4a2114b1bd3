/*
 * An Element subtype that adds no members of its own.
 */
package g.a.tf.model.binary;

public interface Drawable2 extends Element {
}
