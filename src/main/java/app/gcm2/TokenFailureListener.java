/*
 * Logs a failed Firebase token request through the logger the caller supplies.
 */
package app.gcm2;

public final class TokenFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final org.slf4j.Logger logger;

    @Override
    public final void onFailure(Exception exception) {
        this.logger.error("[FCM] Exception", exception);
    }

    public TokenFailureListener(org.slf4j.Logger logger) {
        this.logger = logger;
    }
}
