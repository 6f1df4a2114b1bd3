/*
 * Abstract no-result JobRequest passing null upward; subclasses supply release and isCompleted.
 */
package app.network.session;

import app.request.JobRequest;

public abstract class BaseRequest
        extends JobRequest<Void> {

    public BaseRequest() {
        super(null);
    }

    public abstract void release();

    public abstract boolean isCompleted();
}
