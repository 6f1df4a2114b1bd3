package app.billing.market;

/**
 * Forwards each run to the owner's onTick.
 */
public final class DelegatingRunnable implements Runnable {
    public final GpsLostNotifier owner;

    public DelegatingRunnable(GpsLostNotifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onTick();
    }
}
