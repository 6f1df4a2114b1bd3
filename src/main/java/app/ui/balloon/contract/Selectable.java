package app.ui.balloon.contract;

/**
 * Vector arithmetic on two-component arrays, as the route geometry uses it.
 */
public interface Selectable {

    double dot(double[] vector1, double[] vector2);

    double[] scale(double[] vector, double scalar, double[] result);

    double[] add(double[] vecA, double[] vecB, double[] output);
}
