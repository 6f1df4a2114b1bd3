/*
 * Callback for a pair of float values that changed.
 */
package app.map.render;

public interface TwoFloatCallback {
    void onValuesChanged(float a, float b);
}
