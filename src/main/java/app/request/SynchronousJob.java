/*
 * Job that does nothing beyond authorization: the caller's flag chooses whether authorization is
 * synchronous, and execute returns null.
 */
package app.request;

import app.network.session.Session;

public final class SynchronousJob extends JobRequest<Void> {
    public final boolean flag;

    public SynchronousJob(boolean flag) {
        super(null);
        this.flag = flag;
    }

    @Override
    public boolean isSynchronous() {
        return flag;
    }

    @Override
    public Void execute(Session session) {
        return null;
    }
}
