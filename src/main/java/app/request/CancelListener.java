package app.request;

/**
 * Told when the network task it was handed to is cancelled.
 */
public interface CancelListener {

    void onCancel();
}
