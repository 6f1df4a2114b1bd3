/*
 * Base for session jobs: the final process method authorizes the session, synchronously or not as
 * isSynchronous says, and then runs execute.
 */
package app.request;

import java.io.IOException;

import app.error.RemoteServiceError;
import app.network.session.Session;

public abstract class JobRequest<V> extends NetworkTask<V> {
    public JobRequest(CancelListener listener) {
        super(listener);
    }

    @Override
    public final V process(Session session) throws RemoteServiceError, IOException {
        // execute runs only after authorize returns normally, and subclasses cannot skip this step
        // because process is final.
        session.authorize(isSynchronous());
        return execute(session);
    }

    /**
     * Defaults to false; SynchronousJob overrides it.
     */
    public boolean isSynchronous() {
        return false;
    }

    public abstract V execute(Session session) throws RemoteServiceError, IOException;
}
