package g.a.tf.model;

/**
 * Marker interface.
 */
public interface Marker {
}
