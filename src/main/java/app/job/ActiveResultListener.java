/*
 * Job listener that can also report whether it should still get callbacks. AlwaysActive wraps a
 * plain listener through its base class and always reports active.
 */
package app.job;

import app.request.CancelableTask;

public interface ActiveResultListener<V, T extends CancelableTask<V>> extends JobListener<V, T> {
    boolean isActive();

    public static class AlwaysActive<V, T extends CancelableTask<V>> extends JobListenerWrapper<V, T> implements ActiveResultListener<V, T> {

        public AlwaysActive(JobListener<V, T> listener) {
            super(listener);
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }
}
