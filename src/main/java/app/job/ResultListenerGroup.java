/*
 * Fans each job callback out to the registered listeners that are active at that moment, and
 * counts as active itself while any of them is.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class ResultListenerGroup implements ActiveResultListener, JobListener {
    /**
     * Every entry must also be an ActiveResultListener, since getActiveObservers casts each one.
     */
    public final List<JobListener> observers = new ArrayList();

    public ResultListenerGroup() {
    }

    public void register(JobListener listener) {
        // Remove-then-add keeps a single copy and moves a re-registered listener to the end of the
        // notification order.
        this.observers.remove(listener);
        this.observers.add(listener);
    }

    /**
     * Builds a new list on each call, so listeners that register or stop being active during a
     * dispatch do not change the dispatch in progress. Inactive listeners are skipped but stay
     * registered.
     */
    public Collection<? extends ActiveResultListener> getActiveObservers() {
        ArrayList<ActiveResultListener> active = new ArrayList<>();
        Iterator iterator = Collections.unmodifiableCollection(this.observers).iterator();
        while(iterator.hasNext()) {
            ActiveResultListener observer = (ActiveResultListener)iterator.next();
            if(observer.isActive()) {
                active.add(observer);
            }
        }
        return active;
    }

    @Override
    public boolean isActive() {
        // An empty group reports inactive.
        return !this.getActiveObservers().isEmpty();
    }

    @Override
    public final void onError(CancelableTask request, ResourceError error) {
        Iterator iterator = this.getActiveObservers().iterator();

        while(iterator.hasNext()) {
            JobListener listener = (JobListener)iterator.next();
            listener.onError(request, error);
        }

    }

    @Override
    public final void onResult(CancelableTask request, Object object) {
        Iterator iterator = this.getActiveObservers().iterator();
        while(iterator.hasNext()) {
            JobListener listener = (JobListener)iterator.next();
            listener.onResult(request, object);
        }
        return;
    }

    @Override
    public final void onCanceled(CancelableTask request) {
        Iterator iterator = this.getActiveObservers().iterator();

        while(iterator.hasNext()) {
            JobListener listener = (JobListener)iterator.next();
            listener.onCanceled(request);
        }

    }
}
