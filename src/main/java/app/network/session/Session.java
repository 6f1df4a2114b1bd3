/*
 * Contract for running authorization, which may fail with RemoteServiceError or IOException;
 * Callback is empty.
 */
package app.network.session;

import app.error.RemoteServiceError;

import java.io.IOException;

public interface Session {

    void authorize(boolean keepActive) throws RemoteServiceError, IOException;

    interface Callback {
    }
}
