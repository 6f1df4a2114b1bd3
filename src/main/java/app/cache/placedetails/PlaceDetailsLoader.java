/*
 * Holds the last parsed details for one place and turns a server response into a ParkingSpot.
 * fetchResource sends the hash of the details held so far with each request, convert parses the
 * "details" payload, and getDefault unwraps whatever details are held. When the resulting spot has
 * an image, the photo is handed to the owning cache, using a copy from the media index when one
 * exists.
 */
package app.cache.placedetails;

import app.json.JsonObject;
import app.model2.Place;
import app.model2.ParkingSpot;
import app.model2.ParkingSpotResult;
import app.model2.HashedWrapper;
import app.model2.Checksum;
import game.response.messages.PlaceDetailsResponse;
import app.request.DescriptorRequest;
import app.request.CancelableTask;
import g.a.vg.media.MediaCacheManager;
import app.core.service.ResourceCache;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceDetailsLoader extends ResourceCache<ParkingSpot, Place, PlaceDetailsResponse, DescriptorRequest>.CacheEntry {
    public ParkingSpotResult details;
    public final PlaceDetailsCache outer;

    public PlaceDetailsLoader(PlaceDetailsCache outerInstance) {
        outerInstance.super();
        this.outer = outerInstance;
    }

    @Override
    public DescriptorRequest fetchResource(Place descriptor) {
        if (descriptor != null) {
            // The hash comes from the details stored by the last convert that parsed any, so it
            // changes only when new details were taken in.
            return new DescriptorRequest(descriptor, HashedWrapper.getHash(this.details));
        }
        Intrinsics.checkParameterIsNotNull(descriptor, "descriptor");
        throw null;
    }

    @Override
    public ParkingSpot convert(DescriptorRequest descriptorRequest, PlaceDetailsResponse placeDetailsResponse) {
        Checksum cachedImage = null;
        if (descriptorRequest == null) {
            Intrinsics.checkParameterIsNotNull(descriptorRequest, "job");
            throw null;
        }
        if (placeDetailsResponse == null) {
            Intrinsics.checkParameterIsNotNull(placeDetailsResponse, "result");
            throw null;
        }
        JsonObject jsonObject = (JsonObject) placeDetailsResponse.getPayload().fields.get("details");
        ParkingSpotResult parkingSpotResult;
        if (jsonObject != null) {
            jsonObject.prepare();
            parkingSpotResult = new ParkingSpotResult(jsonObject);
        } else {
            parkingSpotResult = null;
        }
        // A response without a "details" field keeps the previous details, so the spot returned
        // below can come from an earlier response.
        if (parkingSpotResult != null) {
            this.details = parkingSpotResult;
        }
        ParkingSpot spot = getDefault();
        // If no details were ever parsed, getDefault yields null and this throws.
        if (spot == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Checksum image = spot.getImageRef();
        if (image != null) {
            MediaCacheManager mediaCache = this.outer.mediaCache;
            // With no media cache set, the index lookup is skipped, cachedImage stays null and the
            // stripped reference is fetched.
            if (mediaCache != null) {
                Long id = image.id;
                cachedImage = mediaCache.index.lookup(id);
            }
            // Without a cached copy, request the photo by a reference stripped of its data
            this.outer.fetchPhoto(cachedImage == null
                    ? PlaceDetailsCache.Companion.accessWithoutPhoto(PlaceDetailsCache.Companion, image)
                    : cachedImage);
        }
        return spot;
    }

    public ParkingSpot getDefault() {
        return (ParkingSpot) HashedWrapper.getObject(this.details);
    }
}
