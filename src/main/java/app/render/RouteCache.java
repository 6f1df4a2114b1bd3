/*
 * Builds the per-tile render data for a route and turns each finished tile into a dispatcher. Both
 * loaders make a PathLabeler for the zoom level and night flag and pass it to populateTiles, which
 * places labels and then sorts waypoints, speed limits and transit stops into the bucket of the
 * tile containing each point. create later reads a tile's bucket shapes, rules and features to
 * build a HazeList and a RouteEventDispatcher, and attach installs that dispatcher as the route
 * layer.
 */
package app.render;

import app.util.GeoMath;
import android.util.SparseArray;

import app.geo2.Coordinate;
import g.a.tf.model.binary.TileIdentifier;
import app.graphics.Styleable;
import app.manager.AlternativeRoute;
import app.manager.RouteSection;
import app.manager.SpeedLimitPoint;
import app.map.draw.cache.IconType;
import app.map.overlay.BucketHolder;
import app.map.overlay.CollectionItem;
import app.map.overlay.FixedItem;
import app.map.overlay.FeatureMarker;
import app.map.overlay.LabelStyle;
import app.map.overlay.IconItem;
import app.map.overlay.NamedFeature;
import app.map.overlay.OffsetItem;
import app.map.overlay.PathLabeler;
import app.map.overlay.RenderStateFactory;
import app.map.overlay.TileGeometrySource;
import app.model2.PublicTransportOrder;
import app.model2.Waypoint;
import app.ui2.MarkerIconProvider;
import app.util.NamedThreadFactory;
import com.welrira.WelriRa.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class RouteCache extends Renderer {

   public final LabelStyle labelProvider;
   public final Styleable drawableProvider;
   public final Loader<AlternativeRoute, BucketHolder> routeLoader;
   public final Loader<RouteSection, BucketHolder> overlayLoader;


   public RouteCache(Listener config, ComponentHolder holder, LabelStyle labelProvider, Styleable drawableProvider) {
      // A pool of four worker threads named from "RouteCache" is handed to the superclass.
      super(config, holder, Executors.newFixedThreadPool(4, NamedThreadFactory.create("RouteCache", 1)));
      this.labelProvider = labelProvider;
      this.drawableProvider = drawableProvider;
      // The route and overlay loaders run the same steps; only their declared input type differs.
      this.routeLoader = (overlay, zoomLevel, isNight) -> populateTiles(overlay, zoomLevel, createPaint(zoomLevel, isNight));
      this.overlayLoader = (overlay, zoomLevel, isNight) -> populateTiles(overlay, zoomLevel, createPaint(zoomLevel, isNight));
   }

   @Override
   public EventDispatcher create(TileIdentifier id, DayNightStyles styles, ResourceOverlayAdapter overlays, Object data) {
      // The bucket's shapes and rules become the haze items, exposed read-only.
      HazeList hazeCache = HazeList.createWithExtras(id, Collections.unmodifiableCollection(((BucketHolder) data).getBucket().shapes), styles, Collections.unmodifiableCollection(((BucketHolder) data).getBucket().rules), overlays);

      // Features go to the dispatcher as route segments, and the tile's recorder and id feed its
      // mesh.
      return new RouteEventDispatcher(new HazeLayer(new TileGeometrySource(((BucketHolder) data).recorder, id)),
              Collections.unmodifiableCollection(((BucketHolder) data).getBucket().features), hazeCache);
   }


   @Override
   public Loader<RouteSection, BucketHolder> getOverlayLoader() {
      return overlayLoader;
   }

   @Override
   public Loader<AlternativeRoute, BucketHolder> getRouteLoader() {
      return routeLoader;
   }

   @Override
   public void attach(LayerSelector layerSelector, EventDispatcher eventDispatcher) {
      // The cast requires the dispatcher to be a RouteEventDispatcher, as create returns.
      layerSelector.routeLayer = (RouteEventDispatcher) eventDispatcher;
   }

   public PathLabeler createPaint(byte level, boolean night) {
      // Label scale comes from the provider at this level, with 3 as its second argument.
      final double paintScale = labelProvider.scaleAt(level, 3);
      // Billboarding is off only at night from level 12 up: at night level 11 keeps it and level
      // 12 does not, and by day it is always on.
      boolean billboarded = !night || level < 12;
      return new PathLabeler(level, paintScale, billboarded);
   }

   public RenderStateFactory populateTiles(RouteSection path, byte level, PathLabeler paint) {
      // Labels are placed first from the route's samples for this level; paint.anchors then
      // collects every tile bucket filled below.
      paint.placeLabels(path.sampler.levels.get(level));
      ((MarkerIconProvider) drawableProvider).getWaypointPinIcon();
      final RenderStateFactory targetCircles = paint.anchors;
      for (Waypoint currentWaypoint : path.getSteps()) {
         final Coordinate locationInfo = currentWaypoint.getLocationInfo();
         // Each waypoint lands in the tile containing it, getting an anchored feature and a marker
         // rule with the waypoint drawable.
         final TileIdentifier tileIdentifier = TileIdentifier.forPoint(level, locationInfo);
         final BucketHolder tile = (BucketHolder) targetCircles.getOrCreate(tileIdentifier);
         final NamedFeature anchor = new NamedFeature(currentWaypoint);
         // The item is positioned relative to the tile origin.
         final OffsetItem item = new OffsetItem(tileIdentifier.getOrigin(), anchor);
         // Waypoints
         tile.getBucket(true).features.add(item);
         final FeatureMarker iconItem = new FeatureMarker(anchor, R.drawable.waypoint);
         tile.getBucket(true).rules.add(iconItem);
      }
      // Speed limit signs appear only from level 14 up.
      if (level > 13) {
         /** Speed limits */
         final SparseArray<SpeedLimitPoint> headings = path.headings;
         for (int i = 0; i < headings.size(); i++) {
            final SpeedLimitPoint value = headings.valueAt(i);
            final Coordinate point = value.location;
            final g.a.tf.model.binary.LabelStyle label = labelProvider.getLabel(value.styleId);
            final TileIdentifier tileIdentifier = TileIdentifier.forPoint(level, point);
            final int index = value.index;
            // The tile is created even when no label exists for the style, in which case it gets
            // no sign.
            final BucketHolder holder1 = ((BucketHolder) targetCircles.getOrCreate(tileIdentifier));
            if (label != null) {
               // The sign icon comes from the label's icon id, scaled, and is placed at the
               // limit's point and index.
               final IconItem markerItem = new IconItem(new FixedItem(point, index), IconType.SPEED_LIMIT_SCALED, label.iconId);
               holder1.getBucket(true).shapes.add(markerItem);
            }
         }
      }
      // Turns are scanned by index so a merged pair can skip its second entry.
      final PublicTransportOrder[] array = path.getTurns();
      for (int i = 0, arrayLength = array.length; i < arrayLength; i++) {
         final PublicTransportOrder order = array[i];
         final TileIdentifier tileIdentifier = TileIdentifier.forPoint(level, order.location);
         // Types 0 and 1 give a stop with an icon, type 2 a feature only, and other types add
         // nothing.
         switch (order.type) {
            case 0:
            case 1:
               Coordinate point = order.location;
               short vehicleType = order.vehicleType;
               List<PublicTransportOrder> orderList = Collections.singletonList(order);
               final boolean isUncertain = order.type == 1;
               // Example: a type 1 stop followed by a stop with vehicle type 3 becomes one item at
               // their midpoint holding both, drawn with type 3, and the loop skips the second; if
               // the next has type 6, or there is none, the stop stays alone.
               if (isUncertain) {
                  // merge with the following stop unless its vehicle type is 6
                  int next = i + 1;
                  if (next < arrayLength) {
                     final PublicTransportOrder nextOrder = array[next];
                     if (nextOrder.vehicleType != 6) {
                        point = GeoMath.interpolate(point, nextOrder.location, 0.5);
                        orderList = Arrays.asList(order, nextOrder);
                        i++;
                        vehicleType = nextOrder.vehicleType;
                     }
                  }
               }
               // The tile is the one chosen from the first stop's own location, even when the item
               // sits at a midpoint.
               final BucketHolder tile = (BucketHolder) targetCircles.getOrCreate(tileIdentifier);
               final CollectionItem item = new CollectionItem(orderList, point);
               final OffsetItem offsetItem = new OffsetItem(tileIdentifier.getOrigin(), item);
               tile.getBucket(true).features.add(offsetItem);
               final IconItem markerItem = new IconItem(item, IconType.PUBLIC_TRANSPORT, vehicleType);
               tile.getBucket(true).shapes.add(markerItem);
               break;
            case 2:
               final BucketHolder cluster = (BucketHolder) targetCircles.getOrCreate(tileIdentifier);
               // A type 2 entry becomes a feature with no icon.
               final CollectionItem clusterItem = new CollectionItem(order);
               final OffsetItem offsetItem1 = new OffsetItem(tileIdentifier.getOrigin(), clusterItem);
               cluster.getBucket(true).features.add(offsetItem1);
               break;
         }
      }

      // Holds every tile touched at this level.
      return targetCircles;
   }

}
