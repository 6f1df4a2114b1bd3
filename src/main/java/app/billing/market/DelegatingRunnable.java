package app.billing.market;

/**
 * Forwards each run to GpsLostNotifier.onTick2, passing the owner given at construction.
 */
public final class DelegatingRunnable implements Runnable {
    public final GpsLostNotifier owner;

    public DelegatingRunnable(GpsLostNotifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GpsLostNotifier.onTick2(this.owner);
    }
}
