/*
 * Answers travel length and time queries from the current GPS position to a favorite. Results are
 * cached for five minutes per destination point, highway flag and visualization id. getRoute
 * returns a cached result when the position is still within 0.2 of where it was computed.
 * Otherwise it queues a request in pendingRoutes and returns null, and the caller later gets the
 * answer through its listener. evictStale starts the oldest queued request and parks it in
 * lastEvicted; CacheCallback stores the outcome, clears lastEvicted and starts the next one, so
 * requests run one after another in insertion order.
 */
package app.core.service;

import app.util.GeoMath;
import android.content.Context;
import android.os.SystemClock;

import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.model2.RouteInfo;
import app.model2.RouteTypeList;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.job.ActiveResultListener;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.ResultListenerGroup;
import app.request.CancelableTask;
import app.request.RouteRequest2;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.gps.GpsLocationManager;
import app.manager.RouteBuilder;
import app.planner.ui.TripPlanner;
import game.response.messages.RouteResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RouteCache {

  /**
   * Has a null length and -1 travel time. It is returned when there is no GPS fix or no request
   * could be started, while null means an answer will arrive through the listener.
   */
  public static final RouteResult EMPTY_RESULT = new RouteResult() {
      @Override
      public Float getLength() {
          return null;
      }

      @Override
      public long getTravelTime() {
          return -1;
      }

      @Override
      public boolean isRestricted() {
          return false;
      }
  };

  public final Context context;
  public final AppComponents settings;
  /**
   * Finished results, including failed ones; entries older than five minutes are purged on each
   * lookup that has a location.
   */
  public final Map<CacheKey, CachedRoute> cachedRoutes = new HashMap<CacheKey, CachedRoute>();
  /**
   * Insertion order is kept, so evictStale always takes the oldest queued request first.
   */
  public final Map<CacheKey, CacheEntry> pendingRoutes = new LinkedHashMap<CacheKey, RouteCache.CacheEntry>();
  /**
   * The request now running. getRoute starts nothing new while this is non-null, and storeRoute
   * clears it.
   */
  public Map.Entry<CacheKey, CacheEntry> lastEvicted;

  public RouteCache(Context context, AppComponents settings) {
      this.context = context;
      this.settings = settings;
  }

  /**
   * Entries are removed from the head one by one. An entry whose listeners are inactive is dropped
   * without a request, and so is one the executor refuses. Returns true as soon as one request
   * starts.
   */
  public final boolean evictStale(JobExecutor jobExecutor) {
      for (Iterator<Map.Entry<CacheKey, CacheEntry>> it = pendingRoutes.entrySet().iterator(); it.hasNext();) {
          final Map.Entry<CacheKey, CacheEntry> routeEntry = it.next();
          final CacheEntry cacheEntry = routeEntry.getValue();
          ResultListenerGroup listeners = cacheEntry.listeners;

          it.remove();

          if (listeners.isActive()) {
              if (jobExecutor.execute(new CacheCallback(jobExecutor, listeners), cacheEntry.request)) {
                  lastEvicted = routeEntry;
                  return true;
              }
          }
      }

      return false;
  }

  public RouteResult getRoute(FavoriteLocation favorite, boolean avoidHighways, int visualizationId, ActiveResultListener<RouteResponse, RouteRequest2> callback) {
      final Waypoint waypoint = favorite.location;
      final CacheKey key;
      final CacheEntry entry;

      entry = pendingRoutes.get(key = new CacheKey(GeoPoint.fromCoordinate(waypoint.getLocationInfo()), avoidHighways, visualizationId));
      // The key matches the running request, so the callback joins its listeners instead of
      // queueing a duplicate.
      if (entry == null && lastEvicted != null && key.equals(lastEvicted.getKey())) {
          lastEvicted.getValue().listeners.register(callback);
          return null;
      }

      if (entry != null) {
          entry.listeners.register(callback);
          return null;
      }

      {
          final JobExecutor jobExecutor;

          // The casts assume the storage is a GpsLocationManager and the event sink is a
          // NavigationController.
          final LocationInfo currentLocation = ((GpsLocationManager) settings.getStorage()).getLastLocation();
          final RouteTypeList types = ((NavigationController) settings.getEventSink()).dataStore.remoteDataManager.getItem();

          jobExecutor = settings.getConnector();
          GeoPoint destinationKey = GeoPoint.fromCoordinate(waypoint.getLocationInfo());
          // Built from the same point and flags as key above, so it equals key.
          CacheKey originKey = new CacheKey(destinationKey, avoidHighways, visualizationId);
          if (currentLocation != null) {
              Iterator<CachedRoute> expiredIterator = this.cachedRoutes.values().iterator();

              while(expiredIterator.hasNext()) {
                  if (expiredIterator.next().isExpired()) {
                      expiredIterator.remove();
                  }
              }

              CachedRoute cachedRoute = cachedRoutes.get(originKey);
              if (cachedRoute == null) {
                  // Falls back to a result computed with the opposite avoidHighways setting.
                  cachedRoute = cachedRoutes.get(new CacheKey(destinationKey, !avoidHighways, visualizationId));
              }

              // reuse a cached route while the current position is still close to where it was computed
              if (cachedRoute != null && (avoidHighways || !cachedRoute.restricted) && GeoMath.distance(currentLocation.location, cachedRoute.point) < 0.2) {
                  // Reached only if the caller avoids highways or the cached result is not
                  // restricted, and the position is within 0.2 of the cached point. A restricted
                  // result is therefore not reused for an avoidHighways=false request, which
                  // computes a new route.
                  return cachedRoute;
              }

              MultiRouteSettings routeSettings = new MultiRouteSettings(this.context);
              // Ferries are explicitly allowed for these routes.
              routeSettings.setAvoidFerries(false);
              WaypointList routeOrder = new WaypointList(new Waypoint[]{new Waypoint(new LocationPoint(currentLocation.location, null) , null) , waypoint});
              RouteBuilder builderSearchHistory = TripPlanner.createRouteModel(routeOrder, types, routeSettings);
              // A request is queued only when isLimitReached returns true. Otherwise nothing is
              // queued and, with the queue empty, EMPTY_RESULT is returned below.
              if (builderSearchHistory.isLimitReached()) {
                  RouteRequest2 request2SearchHistory = new RouteRequest2(builderSearchHistory.build(), false, avoidHighways, visualizationId);
                  // An entry under this key would already have returned early above, so the put
                  // never replaces one; if it did, this throws.
                  if (this.pendingRoutes.put(originKey, new CacheEntry(currentLocation.location, request2SearchHistory, callback)) != null) {
                      throw new IllegalStateException();
                  }
              }

              // While a request is running, the new one waits in the queue and null is returned.
              if (this.lastEvicted != null || this.evictStale(jobExecutor)) {
                  return null;
              }
          }

          return EMPTY_RESULT;
      }
  }

  /**
   * Only queued requests with this visualization id are dropped; the running request and cached
   * results stay.
   */
  public void removeByType(int type) {
      for (Iterator<CacheKey> it = pendingRoutes.keySet().iterator(); it.hasNext();) {
          if (it.next().type == type) { it.remove(); }
      }
  }

  /**
   * Equality uses the point, the restricted flag and the type; the point must be non-null.
   */
  public static class CacheKey {
      public final GeoPoint point;
      public final boolean restricted;
      public final int type;

      public CacheKey(GeoPoint point, boolean restricted, int type) {
          if (point == null) { throw new NullPointerException(); }
          this.point = point;
          this.restricted = restricted;
          this.type = type;
      }

      @Override
      public boolean equals(Object o) {
          if (this == o) { return true; }
          if (o == null || CacheKey.class != o.getClass()) { return false; }

          CacheKey cacheKey = (CacheKey) o;

          return restricted == cacheKey.restricted && type == cacheKey.type && point.equals(cacheKey.point);
      }

      @Override
      public int hashCode() {
          // Combines the fields in the same order as equals. With a point hash of 2, restricted
          // true and type 3, the result is (2*31+1)*31+3 = 1956.
          return (point.hashCode() * 31 + (restricted ? 1 : 0)) * 31 + type;
      }
  }

  public static class CacheEntry {
      /**
       * Position where the request was issued. It becomes the cached route's point and is later
       * used for the 0.2 distance check.
       */
      public final Coordinate point;
      public final ResultListenerGroup listeners;
      public final RouteRequest2 request;

      public CacheEntry(Coordinate point, RouteRequest2 request, ActiveResultListener<RouteResponse, RouteRequest2> listener) {
          this.point = point;
          this.request = request;
          this.listeners = new ResultListenerGroup();
          this.listeners.register(listener);
      }
  }

  public static class CachedRoute implements RouteResult {
      public final long travelTime;
      public final Float length;
      public final long cachedAt;
      public final Coordinate point;
      public final boolean restricted;

      public CachedRoute(RouteInfo routeInfo, Coordinate point, boolean restricted) {
          // A null routeInfo, from a cancel or an error, caches -1 and null. That failure is then
          // served from the cache for five minutes like a real result.
          this.travelTime = routeInfo != null ? routeInfo.travelTime : -1;
          this.length = routeInfo != null ? routeInfo.length : null;
          this.cachedAt = SystemClock.elapsedRealtime();
          this.point = point;
          this.restricted = restricted;
      }

      @Override
      public Float getLength() {
          return length;
      }

      @Override
      public long getTravelTime() {
          return travelTime;
      }

      @Override
      public boolean isRestricted() {
          return restricted;
      }

      public boolean isExpired() {
          // 300000 ms is five minutes of elapsed realtime, which includes time spent asleep.
          return SystemClock.elapsedRealtime() > cachedAt + 300000L;
      }
  }

  public class CacheCallback implements JobListener {

      public final ActiveResultListener<RouteResponse, RouteRequest2> listener;
      public final JobExecutor executor;

      public CacheCallback(JobExecutor executor, ActiveResultListener<RouteResponse, RouteRequest2> listener) {
          this.executor = executor;
          this.listener = listener;
      }

      /**
       * Requires lastEvicted to be non-null. Any cached entry with the same point and type and
       * restricted true is dropped first. Then lastEvicted is cleared so evictStale can start the
       * next queued request.
       */
      public final void storeRoute(RouteInfo routeInfo, boolean restricted) {
          Map.Entry<CacheKey, CacheEntry> eldest = RouteCache.this.lastEvicted;
          CacheKey cacheKey = eldest.getKey();
          cachedRoutes.remove(new CacheKey(cacheKey.point, true, cacheKey.type));
          cachedRoutes.put(cacheKey, new CachedRoute(routeInfo, RouteCache.this.lastEvicted.getValue().point, restricted));
          lastEvicted = null;
          evictStale(this.executor);
      }

      @Override
      public void onCanceled(CancelableTask task) {
          RouteRequest2 request = (RouteRequest2) task;
          storeRoute(null, false);
          listener.onCanceled(request);
      }

      @Override
      public void onError(CancelableTask task, ResourceError error) {
          RouteRequest2 request = (RouteRequest2) task;
          boolean truncated;

          // Only a remote service error whose detail has errno 62 marks the cached result
          // restricted; every other error stores it unrestricted.
          truncated = (error instanceof RemoteServiceError &&
                  ((RemoteServiceError) error).detail != null &&
                  ((RemoteServiceError) error).detail.getErrno() == 62);

          storeRoute(null, truncated);
          listener.onError(request, error);
      }

      @Override
      public void onResult(CancelableTask task, Object result) {
          RouteRequest2 request = (RouteRequest2) task;
          RouteResponse response = (RouteResponse) result;
          // The cache is updated and the next request started before the listener is told of this
          // result.
          storeRoute(response.getRouteInfo(), false);
          listener.onResult(request, response);
      }
  }

    /**
     * Travel result as getRoute returns it; an unknown length is null and an unknown travel time
     * is -1.
     */
    public interface RouteResult {
        Float getLength();
        long getTravelTime();
        boolean isRestricted();
    }
}
