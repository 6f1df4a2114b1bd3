/*
 * Receives start and stop signals and snapshot updates from a GPS state source.
 */
package app.billing.market;

public interface NavigationCallbacks {
    void start();

    void stop();

    void update(ScreenGpsStateSource.SnapshotData snapshot);
}
