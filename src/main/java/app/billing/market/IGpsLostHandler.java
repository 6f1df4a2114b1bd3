package app.billing.market;

/**
 * Told by GpsLostNotifier when the GPS position has been lost for too long and when a GPS fix
 * comes back.
 */
public interface IGpsLostHandler {

    void onGpsLost(ScreenGpsStateSource.SnapshotData snapshotData);

    void onGpsRestored();

    /**
     * The service goes away: what the handler registered is released.
     */
    default void release() {
    }
}
