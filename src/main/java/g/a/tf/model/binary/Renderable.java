/*
 * An Element subtype without members; the layer classes implement it.
 */
package g.a.tf.model.binary;

public interface Renderable extends Element {
}
