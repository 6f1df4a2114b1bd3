package g.a.tf.model.binary;

/**
 * Supplies a night color and a day color as ints.
 */
public interface ColorPair {
    int nightColor();

    int dayColor();
}
