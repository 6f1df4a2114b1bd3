/*
 * Caches the latest position and passes each update or loss on to LocationEventListener
 * subscribers: positionUpdated stores then calls onRecord, and positionLost clears then calls
 * onReset. addSubscriber replays the cached position to a newly added subscriber. The subscriber
 * set is only touched under lock and is copied before callbacks, which run outside the lock.
 */
package app.gps;

import app.model2.LocationInfo;
import app.util.WeakSet;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PositionBroadcaster implements CurrentLocationSupplier {
    public static final Logger LOG = LoggerFactory.getLogger(PositionBroadcaster.class);
    /**
     * Held atomically because it is read outside the lock, in addSubscriber and getLastPosition.
     */
    public final AtomicReference<LocationInfo> lastPosition = new AtomicReference<>(null);
    public final Object lock = new Object();
    public final WeakSet<LocationEventListener> subscribers = new WeakSet<>();

    @Override
    public void positionUpdated(boolean isFix, LocationInfo position, float avgSpeed, boolean isHistorical) {
        this.lastPosition.set(position);
        Logger logger = LOG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("position ");
        stringBuilder.append(position);
        logger.error(stringBuilder.toString());
        // Callbacks run on a copy outside the lock, so subscribers may subscribe from within them.
        for (LocationEventListener listener : copySubscribers()) {
            listener.onRecord(isFix, position);
        }
    }

    @Override
    public void positionLost() {
        this.lastPosition.set(null);
        for (LocationEventListener listener : copySubscribers()) {
            listener.onReset();
        }
    }

    /**
     * The cached position is replayed, flagged true, only when the subscriber was not already
     * present and a position exists; it is read after the lock is released.
     */
    public void addSubscriber(LocationEventListener subscriber) {
        boolean wasAdded;
        synchronized (this.lock) {
            wasAdded = this.subscribers.add(subscriber);
        }
        LocationInfo lastPosition = this.lastPosition.get();
        if (wasAdded && lastPosition != null) {
            subscriber.onRecord(true, lastPosition);
        }
    }

    public final HashSet<LocationEventListener> copySubscribers() {
        HashSet<LocationEventListener> copy;
        synchronized (this.lock) {
            copy = new HashSet<>(this.subscribers);
        }
        return copy;
    }

    public LocationInfo getLastPosition() {
        return this.lastPosition.get();
    }
}
