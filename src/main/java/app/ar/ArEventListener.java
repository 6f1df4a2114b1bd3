/*
 * Declares a boolean check and a location callback that takes two strings and a double.
 */
package app.ar;

public interface ArEventListener {
    boolean accepts(boolean value);

    void onLocationUpdated(String first, String second, double value);
}
