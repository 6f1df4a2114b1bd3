/*
 * Loads parking-spot details for each place through the shared ResourceCache machinery and keeps
 * the same photo from being downloaded twice at once. Each cache entry is a PlaceDetailsLoader
 * made by createEntry, and those loaders call back into fetchPhoto once details arrive. The set of
 * pending photo ids is the shared state: an id enters it when the executor accepts an image job
 * and leaves it when that job's listener reports a change. A second request for the same id in
 * between is dropped.
 */
package app.cache.placedetails;

import android.content.Context;
import android.content.res.Resources;

import app.job.JobExecutor;
import app.job.ResultListenerAdapter;
import app.request.ImageJob;
import app.model2.Place;
import app.model2.ParkingSpot;
import app.model2.Checksum;
import game.response.messages.PlaceDetailsResponse;
import app.di.ConnectionListener;
import app.core.service.ResourceCache;
import app.request.DescriptorRequest;
import g.a.vg.media.MediaCacheManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Set;

public final class PlaceDetailsCache extends ResourceCache<ParkingSpot, Place, PlaceDetailsResponse, DescriptorRequest> {
    public static final Companion Companion = new Companion(null);
    public final Set<Long> pendingPhotoUpdates = new HashSet<>();
    public MediaCacheManager mediaCache;

    public static final class Companion {
        public Companion(Object marker) {
        }

        public static final Checksum accessWithoutPhoto(Companion companion, Checksum checksum) {
            return companion.withoutPhoto(checksum);
        }

        /** Returns a copy of the photo reference with empty data. */
        public final Checksum withoutPhoto(Checksum checksum) {
            // The id and revision are kept, so the copy still names the same photo; only its
            // payload becomes a zero-length array.
            byte[] barr = new byte[0];
            return new Checksum(checksum.id, checksum.revision, barr);
        }
    }

    public PlaceDetailsCache(Context context, JobExecutor jobExecutor) {
        super(context, jobExecutor, 64);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (jobExecutor == null) {
            Intrinsics.checkParameterIsNotNull(jobExecutor, "executor");
            throw null;
        }
    }

    /** Starts loading the photo unless a load for the same id is already pending. */
    public final void fetchPhoto(final Checksum photoRef) {
        final Long l = photoRef.id;
        // A null id gives nothing to key the pending set on, so no job starts. For example, two
        // quick calls with id 7 start one ImageJob while the first is still pending.
        if (l != null && !pendingPhotoUpdates.contains(Long.valueOf(l))) {
            ResultListenerAdapter<Void, ImageJob> listener = new ResultListenerAdapter<Void, ImageJob>() {
                @Override
                public void onChanged() {
                    PlaceDetailsCache.this.pendingPhotoUpdates.remove(Long.valueOf(l));
                }
            };
            JobExecutor jobExecutor = this.jobExecutor;
            MediaCacheManager mediaCacheManager = this.mediaCache;
            Context context = this.context;
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            // The id is recorded only if the executor accepted the job, so after a rejected job a
            // later call can try again.
            if (jobExecutor.executeWithListener(listener, new ImageJob(mediaCacheManager, photoRef, resources.getDisplayMetrics()), (ConnectionListener) null)) {
                pendingPhotoUpdates.add(Long.valueOf(l));
            }
        }
    }

    @Override
    public ResourceCache<ParkingSpot, Place, PlaceDetailsResponse, DescriptorRequest>.CacheEntry createEntry() {
        // Each new entry gets a back-reference to this cache so it can reach mediaCache and
        // fetchPhoto.
        return new PlaceDetailsLoader(this);
    }
}
