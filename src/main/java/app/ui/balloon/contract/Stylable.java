package app.ui.balloon.contract;

/**
 * Clamps a value into a closed range, as the route geometry uses it.
 */
public interface Stylable {

    double clamp(double value, double min, double max);
}
