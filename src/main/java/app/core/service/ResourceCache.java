/*
 * Keeps a bounded, least-recently-used map from keys to entries that each start a CancelableTask
 * through the JobExecutor and pass its outcome to the callbacks waiting on it. load finds or
 * creates the entry for a key. While the entry has no request running, load either answers at once
 * with the entry's default or starts a fetch. While a fetch is running, load only queues the
 * callback. The entry itself is the job listener: onResult converts the task's value for every
 * queued callback, and onError shows a toast and falls through to onCanceled, which reports the
 * default as a failure. Both clear the queue and the loaded flag, so the next load fetches again.
 */
package app.core.service;

import android.content.Context;

import app.di.ConnectionListener;
import app.network.session.NetworkErrorPresenter;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobListener;
import app.request.CancelableTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ResourceCache<D, K, V, T extends CancelableTask<V>> {
    public final Map<K, CacheEntry> cache;
    public final Context context;
    public final JobExecutor jobExecutor;

    public ResourceCache(Context context, JobExecutor executor, final int maxCacheSize) {
        this.context = context;
        this.jobExecutor = executor;
        // Access-ordered map that evicts the least recently used entry.
        this.cache = new LinkedHashMap<K, CacheEntry>(maxCacheSize * 2, 0.5f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, CacheEntry> entry) {
                // removeEldestEntry is consulted after each put, so with maxCacheSize 3 the put
                // for a fourth distinct key drops the least recently accessed entry.
                return size() > maxCacheSize;
            }
        };
    }

    /**
     * Called by load only for a key not currently in the map, including a key that was evicted
     * earlier.
     */
    public abstract ResourceCache<D, K, V, T>.CacheEntry createEntry();

    /**
     * Returns true when a fetch was started, or when one is already running and a non-null
     * callback was queued on it. Returns false when the default answered, when the executor
     * refused the task, or when a fetch is running but the callback is null.
     */
    public final boolean load(K key, Callback<D> callback) {
        if (key != null) {
            // In this access-ordered map a get also marks the key as most recently used.
            CacheEntry entry = this.cache.get(key);
            if (entry == null) {
                entry = createEntry();
                this.cache.put(key, entry);
            }
            if (!entry.loaded) {
                D defaultResult = entry.getDefault();
                // A non-null default answers synchronously and starts no task, so the entry stays
                // idle.
                if (defaultResult != null) {
                    if (callback != null) {
                        callback.onSuccess(defaultResult);
                    }
                } else {
                    T task = entry.fetchResource(key);
                    // The entry is passed as the job listener, and no ConnectionListener is given;
                    // loaded is set only once the executor has accepted the task.
                    if (this.jobExecutor.executeWithListener(entry, task, (ConnectionListener) null)) {
                        entry.loaded = true;
                        // The contains check keeps one callback object from being notified twice
                        // for the same fetch.
                        if (callback != null && !entry.callbacks.contains(callback)) {
                            entry.callbacks.add(callback);
                        }
                        return true;
                    } else if (callback != null) {
                        // A refused start reports failure with null rather than with the entry's
                        // default.
                        callback.onFailure(null);
                    }
                }
            } else if (callback != null) {
                if (!entry.callbacks.contains(callback)) {
                    entry.callbacks.add(callback);
                }
                return true;
            }
            return false;
        }
        throw new NullPointerException();
    }

    public interface Callback<T> {
        void onSuccess(T entry);

        void onFailure(T entry);
    }

    public abstract class CacheEntry implements JobListener<V, T> {
        public final List<Callback<D>> callbacks = new ArrayList<>();
        public boolean loaded;

        public abstract T fetchResource(K key);

        public abstract D getDefault();

        public abstract D convert(T resource, V result);

        @Override
        final public void onError(T resource, ResourceError error) {
            NetworkErrorPresenter.showToast(error, ResourceCache.this.context, false);
            // Errors end in the same failure path as a cancel, after the toast is shown.
            onCanceled(resource);
        }

        @Override
        final public void onResult(T resource, V result) {
            D entry = convert(resource, result);
            for (Callback<D> callback : this.callbacks) {
                callback.onSuccess(entry);
            }
            this.callbacks.clear();
            // Resetting loaded lets the next load start a fresh fetch instead of queuing on a
            // finished one.
            this.loaded = false;
        }

        @Override
        final public void onCanceled(T resource) {
            D entry = getDefault();
            for (Callback<D> callback : this.callbacks) {
                callback.onFailure(entry);
            }
            this.callbacks.clear();
            this.loaded = false;
        }
    }
}
