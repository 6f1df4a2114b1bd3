/*
 * Marks types that are Positioned, adding no members of its own.
 */
package g.a.tf.model;

public interface Anchored extends Positioned {}
