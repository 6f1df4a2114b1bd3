/*
 * An empty root type that Renderable and Drawable2 extend.
 */
package g.a.tf.model.binary;

public interface Element {
}
