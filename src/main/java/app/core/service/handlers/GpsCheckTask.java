package app.core.service.handlers;

import app.billing.market.GpsLostNotifier;

/**
 * The periodic check of the GPS-lost timeouts, run on the notifier's scheduler.
 */
public final class GpsCheckTask implements Runnable {

    public final GpsLostNotifier notifier;

    public GpsCheckTask(GpsLostNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        notifier.onTick();
    }
}
