package app.core.service;

/**
 * Receives, on the main thread, what the core service's background initialization read.
 */
public interface OnAsyncInitializationFinishedListener {

    void onAsyncInitializationFinished(AsyncData data);
}
