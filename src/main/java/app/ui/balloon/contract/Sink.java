package app.ui.balloon.contract;

/**
 * A spatial index over a route's points: finish waits until it is built and hands its root to the
 * listener, which walks it.
 */
public interface Sink {

    void finish(EventListener listener);
}
