/*
 * Holds one static method, and that method does nothing with its listener.
 */
package app.gps;

public final class SpeedingListeners {

    public static void ignoreSpeeding(SpeedingListener listener) {
    }
}
