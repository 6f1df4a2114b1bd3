/*
 * A Locatable subtype that adds no members of its own.
 */
package g.a.tf.model;

public interface Location2 extends Locatable {
}
