/*
 * Collects map rules into per-tile buckets so each rule can be found through the tile that
 * contains its location at several zoom levels. add computes the tile id for each level and
 * creates buckets lazily. It then hands the bucket to a callback that appends the rule to either
 * the label list or the point list, and records the tile as dirty. addElement turns a favorite
 * location into a flag marker, a place-category item or a waypoint icon marker before adding it.
 * clear drops both the buckets and the dirty tiles.
 */
package app.render;

import app.geo2.Coordinate;
import g.a.tf.model.binary.TileIdentifier;
import app.graphics.Styleable;
import app.map.draw.cache.IconType;
import app.map.overlay.FeatureMarker;
import app.map.overlay.LabelRule;
import app.map.overlay.LabeledItem;
import app.map.overlay.LocatedItem;
import app.map.overlay.Rule;
import app.map.overlay.NamedFeature;
import app.map.overlay.ShapeRule;
import app.model2.FavoriteLocation;
import app.model2.Place;
import app.model2.Waypoint;
import app.ui2.MarkerIconProvider;
import com.welrira.WelriRa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ItemCollector {
  /**
   * Tile id to bucket; one rule is placed in the bucket of its tile at every visited level.
   */
  public final Map<TileIdentifier, Bucket> buckets;

  /**
   * Tiles that received a rule since the last clear; only clear removes entries.
   */
  public final Set<TileIdentifier> dirtyKeys;

  public final Styleable listener;
  public DayNightStyles provider;
  public ResourceOverlayAdapter eventBus;

  public static final Callback<LabelRule> itemCallback = new Callback<LabelRule>() {
    @Override
    public void accept(Bucket item, LabelRule rule) {
      // Buckets start with the shared immutable empty list, so it is swapped for a mutable list
      // before the first add; adding to it directly would throw.
      if (item.items.isEmpty()) {
        item.items = new ArrayList<LabelRule>(3);
      }
      item.items.add(rule);
    }
  };
  public static final Callback<ShapeRule> pointCallback = new Callback<ShapeRule>() {
    @Override
    public void accept(Bucket item, ShapeRule point) {
      if (item.points.isEmpty()) {
        item.points = new ArrayList<ShapeRule>(3);
      }
      item.points.add(point);
    }
  };

  public ItemCollector(Styleable listener) {
    this.listener = listener;
    this.buckets = new HashMap<TileIdentifier, Bucket>();
    this.dirtyKeys = new HashSet<TileIdentifier>();
  }

  public void clear() {
    this.buckets.clear();
    this.dirtyKeys.clear();
  }
  
  public static class Bucket {
    public List<LabelRule> items = Collections.emptyList();
    public List<ShapeRule> points = Collections.emptyList();
  }

  public interface Callback<T> {
    void accept(Bucket item, T point);
  }

  public void addPoint(ShapeRule point) {
    this.add(pointCallback, point);
  }

  public final <T extends Rule> void add(Callback<T> callback, T item) {
    // The rule must also be a LocatedItem, otherwise this cast throws ClassCastException.
    Coordinate location = ((LocatedItem)item).item.getLocation();
    // register the item in the tiles of every even zoom level from 16 down to 4
    int level = 16;
    // That makes seven levels in all, so one rule ends up in seven buckets; the loop stops once
    // the level reaches 2.
    while (level > 3) {
      TileIdentifier id = TileIdentifier.forPoint((byte)level, location);
      Bucket pack = this.buckets.get(id);
      if (pack == null) {
        pack = new Bucket();
        this.buckets.put(id, pack);
      }
      callback.accept(pack, item);
      this.dirtyKeys.add(id);
      level -= 2;
    }
  }
  /**
   * Adds a placemark.
   * 
   * @param favorite POI placemark or flag
   */
  public void addElement(final FavoriteLocation favorite) {
    final Waypoint waypoint = favorite.location;

    // A labeled favorite always becomes a flag marker, whatever its waypoint refers to; the result
    // of the flag icon getter is not used.
    if (favorite.label != null) {
      ((MarkerIconProvider) this.listener).getFlagIcon();
      LabelRule rule = new FeatureMarker(new NamedFeature(waypoint), R.drawable.flag);
      this.add(itemCallback, rule);
    } else if (waypoint.location instanceof Place) {
      IconType iconType = IconType.PLACE_CATEGORY;
      int typeId = waypoint.getPlaceRef().categoryId;
      LabeledItem item = new LabeledItem(new NamedFeature(waypoint), iconType, typeId);
      this.add(pointCallback, item);
    } else {
      int iconResId = ((MarkerIconProvider) this.listener).getWaypointIcon(waypoint);
      LabelRule rule = new FeatureMarker(new NamedFeature(waypoint), iconResId);
      this.add(itemCallback, rule);
    }
  }
}
