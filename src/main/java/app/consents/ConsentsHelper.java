package app.consents;

import android.app.Activity;

/**
 * Asks the user for a consent the server requires. The helper outlives activities: the current
 * one is attached on resume and detached on pause, and work that needs it waits until one is
 * attached.
 */
public interface ConsentsHelper {

    void attachActivity(Activity activity);

    void detachActivity();

    /**
     * How the helper asks: DIALOG shows the consent dialog over the attached activity.
     */
    enum UserConsentsHelperType {
        DIALOG
    }

    /**
     * Registered while a job waits for the user's answer to a consent.
     */
    interface OnUserReactionToConsentListener {
        /**
         * The user answered the consent: the listener drops the state of its waiting job.
         */
        void clearState();
    }
}
