/*
 * Adapts cache callbacks to a fragment held weakly, so a pending request does not keep the
 * fragment alive. Results reach subclasses only while the fragment still exists and is added.
 * Success goes to onResult and failure to onUpdate, and a null fragment is rejected at
 * construction.
 */
package parking.baseinfo;

import android.support.v4.app.Fragment;

import app.core.service.ResourceCache;

import java.lang.ref.WeakReference;

public abstract class FragmentResultCallback<F extends Fragment, D> implements ResourceCache.Callback<D> {

    public final WeakReference<F> fragmentRef;

    public FragmentResultCallback(F fragment) {
        if (fragment == null) {
            throw new NullPointerException();
        }
        fragmentRef = new WeakReference<F>(fragment);
    }

    @Override
    public final void onFailure(D result) {
        F fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            onUpdate(fragment, result);
        }
    }

    @Override
    public final void onSuccess(D result) {
        F fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            onResult(fragment, result);
        }
    }

    public abstract void onResult(F fragment, D result);

    public abstract void onUpdate(F fragment, D result);
}
