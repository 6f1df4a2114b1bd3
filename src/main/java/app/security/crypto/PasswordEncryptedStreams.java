package app.security.crypto;

import android.content.Context;

import app.core.service.RegistrationManager;

/**
 * Encrypted streams with a key derived from the registration credentials.
 */
public class PasswordEncryptedStreams extends EncryptedStreams {

    /**
     * Its auth token is the password for deriveKey. deriveKey refuses when this is null or not
     * registered.
     */
    public final RegistrationManager credentials;

    public PasswordEncryptedStreams(RegistrationManager credentials, Context context) {
        super(context);
        this.credentials = credentials;
    }
}
