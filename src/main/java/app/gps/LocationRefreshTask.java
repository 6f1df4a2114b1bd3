/*
 * Runnable that asks a GpsLocationManager to refresh; the stored Sink is cast to that class on
 * each run.
 */
package app.gps;

public final class LocationRefreshTask implements Runnable {
    private final Sink manager;

    public LocationRefreshTask(Sink manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ((GpsLocationManager)manager).refresh();
    }
}
