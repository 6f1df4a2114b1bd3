/*
 * A Positioned subtype without members; AdminAreaEntry implements it.
 */
package g.a.tf.model;

public interface Shape extends Positioned {}
