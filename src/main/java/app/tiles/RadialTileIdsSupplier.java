/*
 * Lists the tiles of one level that cover a box and returns them in sets that keep insertion
 * order. Tiles come nearest first, by the distance from the box center to each tile's center. One
 * method takes the caller's box and wraps each tile with a variant flag through Mapper. The other
 * builds a box around a point from the level's range using the provider, then sorts with
 * TileDistanceComparator.
 */
package app.tiles;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.TileIdentifier;
import app.map.tiles.request.MapLevel;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.tiles.radial.provider.VirtualViewBoundingBoxProvider;
import app.util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public final class RadialTileIdsSupplier
  implements RadialTileIdsSupplierApi
{
  /**
   * Used only by getTilesIdentifiersAroundPoint, which needs it to be a BoundingBoxFactory.
   */
  public final VirtualViewBoundingBoxProvider boundingBoxProvider;
  
  public RadialTileIdsSupplier(VirtualViewBoundingBoxProvider boundingBoxProvider)
  {
    this.boundingBoxProvider = boundingBoxProvider;
  }
  
  /**
   * Returns the midpoint of the box, X first and then Y; for minX 10 and maxX 20 the X is 10 + 10
   * / 2 = 15.
   */
  public final Coordinate centerOf(Bounds bounds)
  {
    return new GeoPoint(bounds.minX() + (bounds.maxX() - bounds.minX()) / 2.0D, bounds.minY() + (bounds.maxY() - bounds.minY()) / 2.0D);
  }
  
  /**
   * Every entry gets simpleVariant as its variant flag; the returned order is the distance order.
   */
  public LinkedHashSet<TileIdentifierAndVariant> getTileIdAndVariantsInBoundingBox(final Bounds bounds, byte level, boolean simpleVariant)
  {
    final Coordinate center = centerOf(bounds);
    // Codes of every tile at this level that the box overlaps; an empty array gives an empty set.
    int[] ids = TileIdentifier.tileCodes(bounds, level);
    Collection<TileIdentifier> tiles = new ArrayList<>(ids.length);
    for (int id : ids)
    {
      tiles.add(new TileIdentifier(id, level));
    }
    kotlin.sequences.Sequence sequence = CollectionsKt.asSequence(tiles);
    // Nearer tiles (by distance between centers) come first
    Comparator<TileIdentifier> comparator = new Comparator<TileIdentifier>()
    {
      @Override
      public final int compare(TileIdentifier first, TileIdentifier second)
      {
        Extent firstBounds = first.getBounds();
        // Both distances are computed again on every comparison and are not cached per tile.
        Double firstDistance = GeoMath.distance(center, RadialTileIdsSupplier.this.centerOf(firstBounds));
        Extent secondBounds = second.getBounds();
        return ViewUtils.compareValues(firstDistance, Double.valueOf(GeoMath.distance(center, RadialTileIdsSupplier.this.centerOf(secondBounds))));
      }
    };
    // The sort is stable, so tiles at equal distance keep the order tileCodes returned.
    List<TileIdentifierAndVariant> sorted = SequencesKt.toList(SequencesKt.map(SequencesKt.sortedWith(sequence, comparator), new Mapper(simpleVariant)));
    // LinkedHashSet keeps the sorted order and drops any entry equal to an earlier one.
    return new LinkedHashSet<>(sorted);
  }
  
  public LinkedHashSet<TileIdentifier> getTilesIdentifiersAroundPoint(Coordinate point, byte level)
  {
    MapLevel mapLevel = MapLevel.forLevel(level);
    VirtualViewBoundingBoxProvider provider = boundingBoxProvider;
    MapLevel.Range range = mapLevel.range;
    // The box spans twice the camera eye distance of the level
    double radius = range.max * 2;
    // Works only when the provider is BoundingBoxFactory; any other
    // implementation throws ClassCastException here.
    Bounds box = ((BoundingBoxFactory)provider).createBoundingBox(point, radius);
    // Ordering uses the center of the built box, not point itself.
    Coordinate center = centerOf(box);
    int[] ids = TileIdentifier.tileCodes(box, level);
    Collection<TileIdentifier> tiles = new ArrayList<>(ids.length);
    for (int id : ids)
    {
      tiles.add(new TileIdentifier(id, level));
    }
    // TileDistanceComparator receives this supplier and the center of the built box.
    List<TileIdentifier> sorted = CollectionsKt.sortedWith(tiles, new TileDistanceComparator(this, center));
    return new LinkedHashSet<>(sorted);
  }
}
