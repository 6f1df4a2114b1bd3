/*
 * Loads car parks near a location through the ResourceCache base class, keyed by the location's
 * point and an optional route token. fetchCarParks and fetchCarParksForRoute build a RequestKey
 * and hand it to load. CarParksTask entries turn a key into a RouteTokenRequest, convert the
 * response's parkings array into NearbyCarParks and keep that result for getDefault. For a route,
 * the cache entry can be seeded from car parks already held in the route definition, or removed
 * with invalidate.
 */
package app.core.service;

import android.content.Context;

import app.geo2.GeoPoint;
import app.job.JobExecutor;
import app.json.JsonObject;
import app.manager.AlternativeRoute;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.model2.RouteDefinition;
import app.model2.TimedTrip;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.request.CancelableTask;
import app.request.RouteTokenRequest;
import app.util.GeoMath;
import game.response.messages.ResponseType131127;

import com.welrira.services.NearbyCarParks;

public class NearbyCarParksLoader extends ResourceCache<NearbyCarParks, NearbyCarParksLoader.RequestKey, ResponseType131127, RouteTokenRequest> {

	public NearbyCarParksLoader(Context context, JobExecutor jobQueue) {
		super(context, jobQueue, 32);
	}

	@Override
	public ResourceCache<NearbyCarParks, RequestKey, ResponseType131127, RouteTokenRequest>.CacheEntry createEntry() {
		return new CarParksTask();
	}

	/**
	 * The key has no route token, so it matches any other token-less request for the same point.
	 */
	public boolean fetchCarParks(FavoriteLocation location, ResourceCache.Callback<NearbyCarParks> callback) {
		return load(new RequestKey(location, null), callback);
	}

	public boolean fetchCarParksForRoute(AlternativeRoute route, ResourceCache.Callback<NearbyCarParks> callback, boolean invalidate) {
		// The route request must hold at least one waypoint; an empty array throws
		// ArrayIndexOutOfBoundsException.
		WaypointList body = route.routeRequest.routePoints;
		// the last waypoint of the route request is the place to park near
		FavoriteLocation location = new FavoriteLocation(null, body.items[body.items.length - 1]);
		RouteDefinition routeDefinition = route.routeDefinition;
		RequestKey key = new RequestKey(location, routeDefinition.routeToken);
		// Invalidation removes the cached entry for this key before load runs.
		if (invalidate) {
			CacheEntry entry = cache.remove(key);
			if (entry != null) {
				entry.getDefault();
			}
		} else if (!cache.containsKey(key) && routeDefinition.parkings != null) {
			CarParksTask task = new CarParksTask(routeDefinition.parkings, location);
			cache.put(key, task);
		}
		return load(key, callback);
	}

	public class CarParksTask extends CacheEntry {
		/**
		 * Null until the seeding constructor or convert sets it; getDefault returns it.
		 */
		public NearbyCarParks carParks;

		public CarParksTask() {
			super();
		}

		public CarParksTask(TimedTrip[] parkings, FavoriteLocation location) {
			super();
			this.carParks = new NearbyCarParks(NearbyCarParksLoader.this.context, location, parkings);
		}

		@Override
		public RouteTokenRequest fetchResource(RequestKey request) {
			return request.createParams();
		}

		@Override
		public NearbyCarParks convert(RouteTokenRequest task, ResponseType131127 response) {
			RouteTokenRequest request = task;
			// The cast expects the parkings attribute to be a JsonObject array. A missing
			// attribute yields null parkings rather than an empty array.
			JsonObject[] jsonCarParks = (JsonObject[]) response.getDefaultAttribute().entries.get("parkings");
			TimedTrip[] parkings;
			if (jsonCarParks != null) {
				parkings = new TimedTrip[jsonCarParks.length];
				for (int x = 0; x < parkings.length; x++) {
					parkings[x] = new TimedTrip(jsonCarParks[x]);
				}
			} else {
				parkings = null;
			}
			// Uses the request's reference location rather than the key. It replaces carParks, so
			// later getDefault calls return this result.
			NearbyCarParks nearbyCarParks = new NearbyCarParks(NearbyCarParksLoader.this.context, request.refLocation, parkings);
			this.carParks = nearbyCarParks;
			return nearbyCarParks;
		}

		@Override
		public NearbyCarParks getDefault() {
			return this.carParks;
		}
	}

	/**
	 * Identity depends only on the location's point and the filter, so two FavoriteLocations at
	 * the same point give equal keys.
	 */
	public static class RequestKey {
		public final FavoriteLocation request;
		public final HashWrapper filter;

		public RequestKey(FavoriteLocation request, HashWrapper filter) {
			// A null location is rejected here, so getRegion, equals and hashCode can dereference
			// it without checks.
			if (request == null) {
				throw new NullPointerException();
			}
			this.request = request;
			this.filter = filter;
		}

		public final GeoPoint getRegion() {
			// Recomputed on every call, so equals and hashCode rebuild the point each time.
			return GeoPoint.fromCoordinate(request.location.getLocationInfo());
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (o instanceof RequestKey) {
				RequestKey other = (RequestKey) o;
				return getRegion().equals(other.getRegion()) && GeoMath.equalsNullable(filter, other.filter);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// With region hash 1 and no filter: 1 + 31 = 32, and 32 * 31 = 992. The same fields
			// feed equals and the hash, which keeps the two consistent.
			int result = getRegion().hashCode() + 31;
			return (result * 31) + (filter != null ? filter.hashCode() : 0);
		}

		public final RouteTokenRequest createParams() {
			return new RouteTokenRequest(this.request, this.filter);
		}
	}

	/**
	 * Adds nothing to the base callback type.
	 */
	public interface CarParksCallback extends ResourceCache.Callback<NearbyCarParks> {
	}
}
