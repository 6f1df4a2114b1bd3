/*
 * Declares a single check for whether a numeric feature code is on.
 */
package app.data;

public interface FeatureGate {

    boolean isEnabled(int feature);
}
