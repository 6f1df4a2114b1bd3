package app.callbacks;

/**
 * Callback that receives the new active state as a single boolean.
 */
public interface ActiveStateListener {
    void onActiveStateChanged(boolean active);
}
