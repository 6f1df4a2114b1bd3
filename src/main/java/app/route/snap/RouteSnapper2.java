/*
 * Snaps a raw position onto the nearest road in the surrounding map tiles and stores road names in
 * a SnapState. snap and snapRecord both go through updatePosition, which holds a lock on the
 * snapper while it resets the shared best-match fields, fetches the tile stacks around the
 * position and runs snapToStack on each. snapToStack scores every road by squared metric distance
 * plus a heading penalty from weightFunction and keeps the lowest score. A score of at most 3600
 * (60 m squared) moves the position onto that road and builds its names from the road layer's
 * dictionaries. Otherwise the raw position is kept and fillRoadName asks RoadTileFinder for a
 * nearby named road.
 */
package app.route.snap;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.Area;
import g.a.tf.model.CoordinateSeq;
import g.a.tf.model.binary.BoundingBox;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.RoadLayer;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteTileCallback;
import app.model2.LocationInfo;
import app.snap.api.SnapTarget;
import app.tiles.TileSetProvider;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;
import app.util.FormatUtils;
import org.slf4j.Logger;

import java.util.Date;

public class RouteSnapper2 implements SnapTarget {


    public static final Logger log = org.slf4j.LoggerFactory.getLogger(RouteSnapper2.class);

    /**
     * Latitude then longitude of the best point over all roads scanned since updatePosition reset
     * it to NaN.
     */
    public final double[]           bestPoint;
    /**
     * Latitude then longitude of the nearest point on the road scanned last; it also seeds the
     * result of the next road.
     */
    public final double[]           lastPoint;
    public final double[]           tmpPoint;
    /**
     * East and north metre components of the segment nearest the position on the current road,
     * used for the heading deviation.
     */
    public final double[]           bestDelta;
    public          Area               matchedRoad;
    public          double             bestDistance;
    public          double             lat;
    public          double             lon;
    public          float              course;
    public          float              heading;
    public          double             lonScale;
    public final    PlaceFilter        variantProvider;
    public final    TileSourceTileStacksSelector tileStacksSelector;

    public final    RoadTileFinder roadFinder;
    public final    RouteTileCallback      mapSource;

    public static final double metersPerDegree = 111063.5883412729;

    public RouteSnapper2(RouteTileCallback mapSource, TileSourceTileStacksSelector tileStacksSelector, PlaceFilter variantProvider) {
        this.mapSource = mapSource;
        this.tileStacksSelector = tileStacksSelector;
        this.variantProvider = variantProvider;
        bestPoint = new double[2];
        lastPoint = new double[2];
        tmpPoint = new double[2];
        bestDelta = new double[2];
        this.roadFinder = new RoadTileFinder(tileStacksSelector, variantProvider);
    }

    /**
     * Needs lat, lon, lonScale, heading and bestDistance set by updatePosition. Vertices become
     * metres east and north of the position, so the position is the origin of every distance.
     */
    public final void snapToStack(MapRegion mapRegion) {
        double latScale = metersPerDegree;
        double nonlinAngle;
        nonlinAngle = lat;
        double currentLon = lon;

        int i = mapRegion.roads.getLineCount();
        for (int j = 0; j < i; j++) {
            Area xRoad = (Area) mapRegion.roads.getRoad(j);
            // These start from the previous road's point, so a road whose scan yields no segment
            // reports that point with an infinite score.
            double bestLat = lastPoint[0];
            double bestLon = lastPoint[1];
            double bestSqrDist = Double.POSITIVE_INFINITY;
            CoordinateSeq seq = xRoad.getCoordinates();
            int p = 0;
            double lastX = 0;
            double lastY = 0;
            boolean edge = true;
            for (; p < seq.length(); p++) {
                Coordinate c = seq.get(p);
                tmpPoint[0] = c.getLongitude();
                tmpPoint[1] = c.getLatitude();
                double x = tmpPoint[0];
                double y = tmpPoint[1];
                double dlat = (y - nonlinAngle);
                double dlon = (x - currentLon);
                // Squared degrees, used only for the first-point test: dlat 0.8 and dlon 0.7 give
                // 1.13, which exceeds 1 and ends this road's scan.
                double dist = dlat * dlat + dlon * dlon;
                // skip roads whose first point lies too far away
                if (edge && dist > 1)
                    break;

                // The east offset uses lonScale because a degree of longitude shrinks with
                // latitude.
                double nx = dlon * lonScale;
                double ny = dlat * metersPerDegree;
                if (edge) {
                    lastX = nx;
                    lastY = ny;
                    edge = false;
                    continue;
                }
                double dx = nx - lastX;
                double dy = ny - lastY;
                // A zero-length segment skips the projection and keeps the distance to its start
                // vertex.
                if (GeoMath.isNonZero(dx) || GeoMath.isNonZero(dy)) {
                    // t is the dot product of the segment vector with the vector from the segment
                    // start to the origin; clamping t at 0 and raising ld to at least t keeps t/ld
                    // between 0 and 1. For a segment from (−10, 5) to (10, 5) metres, t = 200 and
                    // ld = 400.
                    double t = -(lastX * dx + lastY * dy);
                    t = Math.max(t, 0);
                    double ld = dx * dx + dy * dy;
                    ld = Math.max(ld, t);
                    lastX += GeoMath.projectionStep(dx, t, ld);
                    lastY += GeoMath.projectionStep(dy, t, ld);
                }
                // Squared metres from the position to the point reached on this segment; <= lets a
                // later segment win a tie.
                double sqrDist = lastX * lastX + lastY * lastY;
                if (sqrDist <= bestSqrDist) {
                    bestSqrDist = sqrDist;
                    bestLon = currentLon + lastX / lonScale;
                    bestLat = nonlinAngle + lastY / latScale;
                    bestDelta[0] = dx;
                    bestDelta[1] = dy;
                }
                // Restore the raw vertex, since the projection moved lastX and lastY and the next
                // segment must start here.
                lastX = nx;
                lastY = ny;
            }
            lastPoint[0] = bestLat;
            lastPoint[1] = bestLon;

            // Deviation stays NaN when the heading is unknown, and the score is then the bare
            // squared distance.
            double deviation = Double.NaN;
            if (!Float.isNaN(heading)) {
                double trackAngle = GeoMath.angle(bestDelta[0], bestDelta[1]);
                double a = heading;
                deviation = a - trackAngle;
            }
            double ww = bestSqrDist;
            if (!Double.isNaN(deviation)) {
                double ff = Math.cos(deviation);
                double weight = weightFunction(deviation, ff);
                // A weight of 1 adds 2025, the same as a road 45 m away with no penalty.
                ww += weight * weight * 2025.0;
            }
            // Keeps the lowest score across all roads and stacks of one update; a tie goes to the
            // later road.
            if (ww <= bestDistance) {
                bestDistance = ww;
                bestPoint[0] = lastPoint[0];
                bestPoint[1] = lastPoint[1];
                matchedRoad = xRoad;
            }
        }
    }


    /**
     * Heading 0, not NaN, is passed, so the direction penalty still applies; the result carries
     * speed 0, course 0 and a GPS_UNKNOWN record stamped now.
     */
    public SnapResult snap(Coordinate coordinate) {
        SnapResult snapResult;
        SnapState state = snapResult = new SnapResult();
        Coordinate coord = updatePosition(state, coordinate, 0);
        snapResult.data = new SnapResult.SnapData(new LocationInfo(GeoPoint.fromCoordinate(coordinate), null, null, null, null, null, new Date(), new Date(), LocationInfo.LocationProvider.GPS_UNKNOWN), coord, 0, 0);
        return snapResult;
    }

    /**
     * The lock covers the reset, the scans and the reading of fields that snapToStack writes, so
     * two concurrent calls cannot mix results.
     */
    public final Coordinate updatePosition(SnapState state, Coordinate coordinate, float heading) {
        synchronized (this) {
            log.error("Update position invoked.");
            Coordinate newPosition;
            double lat = coordinate.getLatitude();
            double lon = coordinate.getLongitude();
            matchedRoad = null;
            bestDistance = Double.POSITIVE_INFINITY;
            bestPoint[0] = Double.NaN;
            bestPoint[1] = Double.NaN;
            this.lat = lat;
            this.lon = lon;
            this.lonScale = GeoMath.kmPerLonDegree(lat) * 1000.0;
            this.heading = heading;
            double queryRadius = 0.125;

            BoundingBox bbox = new BoundingBox(lat, lon, queryRadius);
            boolean math = ((TileVariantProvider) variantProvider).isSimple();
            // Uses only the controller's current tile level, unlike RoadTileFinder, which walks
            // several levels.
            Iterable<MapRegion> tileStacksInBox = ((TileSetProvider) this.tileStacksSelector).getTilesInBox(bbox, math, ((RouteController) mapSource).getTileLevel());
            for (MapRegion ts : tileStacksInBox) {
                snapToStack(ts);
            }
            // weighted squared distance in metres
            boolean bl = this.bestDistance > 60.0 * 60.0;
            boolean bl2 = bl;
            // A score above 3600, the squared distance plus any heading penalty, counts as no
            // match.
            if (this.matchedRoad != null && !bl2) {
                newPosition = new GeoPoint(this.bestPoint[0], this.bestPoint[1]);
                StringBuilder sb = new StringBuilder();
                RoadLayer.RoadSegment rs = (RoadLayer.RoadSegment) this.matchedRoad;
                // Masking with 0xFFFF reads each index as unsigned 16-bit. A trailing slash is
                // dropped, so road number A1/ with street name Main gives [A1] Main.
                int ref = rs.roadLayer().roadNumbersIdxs[rs.index] & 0xFFFF;
                String refToAppend = rs.roadLayer().roadNumbersDict[ref];
                if (refToAppend.endsWith("/"))
                    refToAppend = refToAppend.substring(0, refToAppend.length() - 1);
                bl2 = refToAppend.length() > 0;
                if (bl2) {
                    sb.append('[').append(refToAppend).append(']');
                }
                RoadLayer.RoadSegment roadSegment = (RoadLayer.RoadSegment) this.matchedRoad;
                int currentRoadId = roadSegment.roadLayer().streetNamesIdxs[roadSegment.index] & 0xFFFF;
                String name = roadSegment.roadLayer().streetNamesDict[currentRoadId];
                if (FormatUtils.isNotEmpty((CharSequence) name)) {
                    if (bl2) {
                        sb.append(' ');
                    }
                    sb.append(name);
                }
                String streetName = sb.toString();
                sb.delete(0, sb.length());
                appendRoadName(this.matchedRoad, sb);
                String roadName = sb.toString();
                state.road = this.matchedRoad;
                // The nearby-road lookup runs only when both names are empty; state.road keeps the
                // matched road either way.
                boolean bl3 = FormatUtils.isEmpty(streetName) && FormatUtils.isEmpty(roadName);
                if (bl3) {
                    fillRoadName(state, coordinate, math);
                } else {
                    state.roadNames = new String[]{streetName, roadName};
                }
            } else {
                // With no match, the raw position is returned and state.road is left as it was.
                newPosition = new GeoPoint(coordinate.getLatitude(), coordinate.getLongitude());
                fillRoadName(state, coordinate, math);
            }
            this.course = heading;
            return newPosition;
        }
    }

    @Override
    public SnapResult snapRecord(SnapResult state, LocationInfo record) {
        Float cc = record.course;
        Float vv = record.getSpeedKmh();
        float head = (cc != null) ? (float) Math.toRadians(cc) : Float.NaN;
        float speed = (vv != null) ? vv : 0;
        Coordinate coord = updatePosition(state, record.location, head);
        state.data = new SnapResult.SnapData(record, coord, speed, head);
        return state;
    }

    /**
     * If RoadTileFinder finds nothing, roadNames keeps its earlier value; a found road fills only
     * the second name.
     */
    public final void fillRoadName(SnapState state, Coordinate coordinate, boolean math) {
        Area road = roadFinder.findRoad(coordinate, math);
        if (road != null) {
            StringBuilder sb2 = new StringBuilder();
            appendRoadName(road, sb2);
            String name = sb2.toString();
            state.roadNames = new String[]{"", name};
        }
    }

    /**
     * Heading penalty for a deviation in radians, with ff its cosine: 0 gives 0, 90° gives 1 and
     * 180° gives (3 − 1)/4 = 0.5, so the opposite direction costs far less than a crossing road.
     * FlatRouteSnapper overrides it.
     */
    public double weightFunction(double deviation, double ff) {
        double weight;
        if (ff < 0) {
            weight = (3 - Math.cos(deviation * 2)) / 4;
        } else {
            weight = Math.sin(deviation);
        }
        return weight;
    }

    /**
     * For example Main Street, Springfield becomes Main Street; an empty name appends nothing, and
     * the builder passed in is returned.
     */
    public static StringBuilder appendRoadName(Area road, StringBuilder sb) {
        String name = ((RoadLayer.RoadSegment) road).getName();
        if (name.length() > 0) {
            // keep only the part before the first comma
            int idx = name.indexOf(44);
            if (idx != -1) {
                sb.append(name.substring(0, idx));
            } else {
                sb.append(name);
            }
        }
        return sb;
    }
}
