package app.callbacks;

/**
 * Callback that receives, as a single boolean, whether the app is now in the background.
 */
public interface ActiveStateListener {
    void onActiveStateChanged(boolean inBackground);
}
