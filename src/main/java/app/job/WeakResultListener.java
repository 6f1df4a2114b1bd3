/*
 * Forwards job callbacks to a listener held only weakly, and only while its owner fragment is
 * still added. Both references are weak, so this wrapper does not keep either the listener or the
 * owner alive.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;
import parking.baseinfo.PointDetailsFragment;

import java.lang.ref.WeakReference;

public final class WeakResultListener<V, T extends CancelableTask<V>> implements ActiveResultListener<V, T> {
    public final WeakReference<JobListener<V, T>> listenerRef;
    public final WeakReference<Owner> ownerRef;

    /**
     * The caller must keep its own strong reference to the listener, or callbacks stop once it is
     * collected.
     */
    public WeakResultListener(JobListener<V, T> listener, Owner owner) {
        this.listenerRef = new WeakReference(listener);
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public void onResult(T request, V resultValue) {
        JobListener<V, T> listener = this.listenerRef.get();
        if(listener != null && this.isOwnerAdded()) {
            listener.onResult(request, resultValue);
        }

    }

    /**
     * A collected owner counts as added, so forwarding then depends on the listener alone; a live
     * owner must be a PointDetailsFragment, or the cast throws.
     */
    public final boolean isOwnerAdded() {
        Owner reference = this.ownerRef.get();
        return reference==null || ((PointDetailsFragment)reference).isAdded();
    }

    @Override
    public void onCanceled(T request) {
        JobListener<V, T> listener = this.listenerRef.get();
        if(listener != null && this.isOwnerAdded()) {
            listener.onCanceled(request);
        }

    }

    @Override
    public void onError(T request, ResourceError error) {
        JobListener<V, T> listener = this.listenerRef.get();
        if(listener != null && this.isOwnerAdded()) {
            listener.onError(request, error);
        }

    }

    @Override
    public boolean isActive() {
        // Same test the callbacks apply, so inactive means callbacks would be dropped.
        return this.isOwnerAdded() && this.listenerRef.get() != null;
    }


    /**
     * Marker with no methods.
     */
    public interface Owner {
    }
}
