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

/**
 * Lists tile ids in a box, ordered so tiles whose centers lie nearest the box center come first.
 */
public final class RadialTileIdsSupplier
  implements RadialTileIdsSupplierApi
{
  public final VirtualViewBoundingBoxProvider boundingBoxProvider;
  
  public RadialTileIdsSupplier(VirtualViewBoundingBoxProvider paramVirtualViewBoundingBoxProvider)
  {
    boundingBoxProvider = paramVirtualViewBoundingBoxProvider;
  }
  
  /**
   * Midpoint of the bounds; minX 10, maxX 20, minY 0, maxY 4 gives the point (15, 2).
   */
  public final Coordinate centerOf(Bounds paramBounds)
  {
    return new GeoPoint(paramBounds.minX() + (paramBounds.maxX() - paramBounds.minX()) / 2.0D, paramBounds.minY() + (paramBounds.maxY() - paramBounds.minY()) / 2.0D);
  }
  
  /**
   * Every entry gets paramBoolean as its variant flag; the returned order is the distance order.
   */
  public LinkedHashSet<TileIdentifierAndVariant> getTileIdAndVariantsInBoundingBox(final Bounds paramBounds, byte paramByte, boolean paramBoolean)
  {
    // Distances are measured from the center of the requested bounds, not from any tile.
    final Coordinate localCenter = centerOf(paramBounds);
    int[] localIds = TileIdentifier.tileCodes(paramBounds, paramByte);
    Collection<TileIdentifier> localCollection = new ArrayList<>(localIds.length);
    for (int id : localIds)
    {
      localCollection.add(new TileIdentifier(id, paramByte));
    }
    kotlin.sequences.Sequence localSequence = CollectionsKt.asSequence(localCollection);
    // Nearer tiles (by distance between centers) come first
    Comparator<TileIdentifier> localComparator = new Comparator<TileIdentifier>()
    {
      @Override
      public final int compare(TileIdentifier paramAnonymousT1, TileIdentifier paramAnonymousT2)
      {
        Extent firstBounds = paramAnonymousT1.getBounds();
        Double firstDistance = GeoMath.distance(localCenter, RadialTileIdsSupplier.this.centerOf(firstBounds));
        Extent secondBounds = paramAnonymousT2.getBounds();
        return ViewUtils.compareValues(firstDistance, Double.valueOf(GeoMath.distance(localCenter, RadialTileIdsSupplier.this.centerOf(secondBounds))));
      }
    };
    List<TileIdentifierAndVariant> localList = SequencesKt.toList(SequencesKt.map(SequencesKt.sortedWith(localSequence, localComparator), new Mapper(paramBoolean)));
    // LinkedHashSet keeps the sorted order and drops repeated entries, keeping the first.
    return new LinkedHashSet<>(localList);
  }
  
  public LinkedHashSet<TileIdentifier> getTilesIdentifiersAroundPoint(Coordinate paramCoordinate, byte paramByte)
  {
    MapLevel localMapLevel = MapLevel.forLevel(paramByte);
    VirtualViewBoundingBoxProvider localVirtualViewBoundingBoxProvider = boundingBoxProvider;
    MapLevel.Range localRange = localMapLevel.range;
    // The box spans twice the camera eye distance of the level
    double localRadius = localRange.max * 2;
    // Works only when the provider is BoundingBoxFactory; any other
    // implementation throws ClassCastException here.
    Bounds localBounds = ((BoundingBoxFactory)localVirtualViewBoundingBoxProvider).createBoundingBox(paramCoordinate, localRadius);
    // Ordering uses the center of the built box, not paramCoordinate itself.
    Coordinate localCenter = centerOf(localBounds);
    int[] localIds = TileIdentifier.tileCodes(localBounds, paramByte);
    Collection<TileIdentifier> localCollection = new ArrayList<>(localIds.length);
    for (int id : localIds)
    {
      localCollection.add(new TileIdentifier(id, paramByte));
    }
    List<TileIdentifier> localList = CollectionsKt.sortedWith(localCollection, new TileDistanceComparator(this, localCenter));
    return new LinkedHashSet<>(localList);
  }
}
