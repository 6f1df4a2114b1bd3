/*
 * Callback for a registration attempt: failure as a ResourceError, success with
 * RegistrationSucceedData, or a plain text message.
 */
package app.registration;

import app.error.ResourceError;
import com.welrira.registration.data.RegistrationSucceedData;

public interface RegistrationCallback {
    void onRegistrationError(ResourceError e);

    void onRegistrationSucceed(RegistrationSucceedData data);

    void onRegistrationMessage(String message);
}
