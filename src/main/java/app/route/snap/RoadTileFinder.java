/*
 * Finds a named road near a position, for use when no road name comes from snapping. findRoad
 * takes the map levels from MapLevel.levels in order. For each level it asks the tile selector for
 * the tile stacks in a box around the position and scans their roads. It returns the first road
 * with a non-empty name, or null when no level yields one. RouteSnapper2 builds one finder from
 * its own selector and variant provider.
 */
package app.route.snap;

import app.geo2.Coordinate;
import g.a.tf.model.Area;
import g.a.tf.model.binary.BoundingBox;
import g.a.tf.model.binary.RoadLayer;
import g.a.tf.model.binary.TileData;
import app.map.tiles.request.MapLevel;
import app.tiles.TileSetProvider;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;
import app.util.FormatUtils;

import java.util.Iterator;

public final class RoadTileFinder {

    public final TileSourceTileStacksSelector tileStacksSelector;
    public final PlaceFilter variantProvider;

    public RoadTileFinder(TileSourceTileStacksSelector tileStacksSelector, PlaceFilter variantProvider) {
        this.tileStacksSelector = tileStacksSelector;
        this.variantProvider = variantProvider;
    }

    /**
     * The math flag only chooses which levels are tried; the tile query itself uses the variant
     * provider's isSimple value. The box uses the same 0.125 argument as
     * RouteSnapper2.updatePosition.
     */
    public final Area findRoad(Coordinate position, boolean math) {
        Area road;
        BoundingBox bbox = new BoundingBox(position.getLatitude(), position.getLongitude(), 0.125);
        road = null;
        Iterator mapLevels = MapLevel.levels(math).iterator();
        while (mapLevels.hasNext()) {
            MapLevel mapLevel = (MapLevel) mapLevels.next();
            Iterable stacks = ((TileSetProvider) this.tileStacksSelector).getTilesInBox(bbox, ((TileVariantProvider) this.variantProvider).isSimple(), mapLevel.level);
            // first road with a name in any stack of this level
            stacksLoop:
            for (Object element : stacks) {
                TileData tileStack = (TileData) element;
                int index = 0;
                for (int roadCount = tileStack.roads.getLineCount(); index != roadCount; ++index) {
                    Area candidate = (Area) tileStack.roads.getRoad(index);
                    if (FormatUtils.isNotEmpty((CharSequence) ((RoadLayer.RoadSegment) candidate).getName())) {
                        road = candidate;
                        break stacksLoop;
                    }
                }

                road = null;
            }
            // A named road found at this level ends the search over levels; otherwise road is
            // cleared and the next level, if any, is tried.
            if (FormatUtils.isNotEmpty(road != null ? (CharSequence) ((RoadLayer.RoadSegment) road).getName() : (CharSequence) null)) {
                break;
            } else {
                road = null;

            }
        }
        return road;
    }
}
