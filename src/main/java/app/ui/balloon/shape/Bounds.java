/*
 * Empty type returned by Layer.getBounds; it offers no methods.
 */
package app.ui.balloon.shape;

public interface Bounds {
}
