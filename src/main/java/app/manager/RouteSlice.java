/*
 * Cuts a route into a piece of about a requested length and records, for each given map level, the
 * set of map cells covering that piece. The constructor walks points from startIndex until the
 * summed distance reaches the requested length, which gives an exclusive endIndex. It then calls
 * createSliceForLevel once per MapLevel. getIndicesFor reads the stored cells back by level id,
 * and SliceListener is the callback AlternativeRoute uses to announce new slices.
 */
package app.manager;

import app.util.GeoMath;
import g.a.tf.model.binary.TileIdentifier;
import android.annotation.SuppressLint;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.BoundingBox;
import g.a.tf.model.binary.Landmarks;
import app.map.tiles.request.MapLevel;
import app.util.IntArraySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


// route slice generator
public class RouteSlice {
    public final Map<Byte, IntArraySet> segmentsByType;
    public final int startIndex;
    /**
     * Exclusive: one past the last point in the slice.
     */
    public final int endIndex;

    @SuppressLint("UseSparseArrays")
    public RouteSlice(Landmarks landmarks, int startIndex, float requestedLength, List<MapLevel> levelDescriptors) {
        this.startIndex = startIndex;
        Coordinate routePoint = landmarks.landmarks[startIndex];
        double minLatitude = routePoint.getLatitude();
        double maxLatitude = minLatitude;
        double minLongitude = routePoint.getLongitude();
        double maxLongitude = minLongitude;
        double lastLatitude = minLatitude;
        double lastLongitude = minLongitude;
        double totalDistance = 0.0;
        int endIndex = startIndex + 1;
        int landmarkCount = landmarks.landmarks.length;

        // The point whose segment reaches requestedLength is still included, so a slice can run
        // past the requested length; at the last point the loop ends short of it.
        while(endIndex < landmarkCount) {
            int pointIndex = endIndex++;
            routePoint = landmarks.landmarks[pointIndex];
            double currentLatitude = routePoint.getLatitude();
            double currentLongitude = routePoint.getLongitude();
            minLatitude = Math.min(minLatitude, currentLatitude);
            maxLatitude = Math.max(maxLatitude, currentLatitude);
            minLongitude = Math.min(minLongitude, currentLongitude);
            maxLongitude = Math.max(maxLongitude, currentLongitude);

            totalDistance += GeoMath.distance(lastLatitude, lastLongitude, currentLatitude, currentLongitude);
            if (totalDistance >= (double)requestedLength) {
                break;
            }

            lastLatitude = currentLatitude;
            lastLongitude = currentLongitude;
        }

        this.endIndex = endIndex;
        GeoPoint topLeft = new GeoPoint(minLatitude, minLongitude);
        GeoPoint bottomRight = new GeoPoint(maxLatitude, maxLongitude);

        this.segmentsByType = new HashMap();

        for(MapLevel levelDescriptor : levelDescriptors) {
            byte levelId = levelDescriptor.level;
            float scaleAdjustment = levelDescriptor.ratio;
            segmentsByType.put(levelId, this.createSliceForLevel(landmarks, levelId, startIndex, endIndex, scaleAdjustment));
        }

    }

    // Collects the map cells around points sampled along the slice at the given level.
    private IntArraySet createSliceForLevel(Landmarks geometry, byte level, int startIndex, int endIndex, float expandSize) {
        // Sampling reach grows with the level's ratio: a ratio of 1 gives 0.2 and a step of about
        // 0.083, which is sqrt(2) − 1 times the reach.
        double expandedReach = 0.2 * expandSize;
        int pointCount = endIndex - startIndex;
        // OR-ing the values gives a negative result if any one of them is negative, rejecting
        // negative indices and an end before the start, as well as an end past the points.
        if ((startIndex | endIndex | pointCount) < 0 || geometry.landmarks.length < endIndex) {
            throw new IllegalArgumentException();
        }
        if (pointCount == 0) {
            return new IntArraySet();
        }
        List<int[]> parts = new ArrayList<>(pointCount);
        double step = (Math.sqrt(2.0) - 1.0) * expandedReach;
        int nextIndex = startIndex + 1;
        Coordinate first = geometry.landmarks[startIndex];
        double fromLatitude = first.getLatitude();
        double fromLongitude = first.getLongitude();
        int total = 0;
        double offset = 0.0;
        // Samples every step along each segment by linear interpolation of latitude and longitude;
        // offset carries the leftover into the next segment so spacing stays even across vertices,
        // and a zero-length segment adds no samples.
        while (nextIndex < endIndex) {
            Coordinate point = geometry.landmarks[nextIndex++];
            double toLatitude = point.getLatitude();
            double toLongitude = point.getLongitude();
            double deltaLatitude = toLatitude - fromLatitude;
            double deltaLongitude = toLongitude - fromLongitude;
            double segmentLength = GeoMath.distance(fromLatitude, fromLongitude, toLatitude, toLongitude);
            for (; offset < segmentLength; offset += step) {
                double ratio = offset / segmentLength;
                int[] cells = TileIdentifier.tileCodes(new BoundingBox(ratio * deltaLatitude + fromLatitude, ratio * deltaLongitude + fromLongitude, expandedReach), level);
                parts.add(cells);
                total += cells.length;
            }
            offset -= segmentLength;
            fromLatitude = toLatitude;
            fromLongitude = toLongitude;
        }
        // The last covered point, endIndex − 1, is added too, since sampling may stop short of it.
        int[] lastCells = TileIdentifier.tileCodes(new BoundingBox(fromLatitude, fromLongitude, expandedReach), level);
        parts.add(lastCells);
        // total already counts every sample's cells, so the array fits all parts exactly.
        int[] allCells = new int[total + lastCells.length];
        int position = 0;
        for (int[] part : parts) {
            int partLength = part.length;
            System.arraycopy(part, 0, allCells, position, partLength);
            position += partLength;
        }
        return new IntArraySet(allCells);
    }

    public int[] getIndicesFor(byte key) {
        IntArraySet segments = this.segmentsByType.get(key);
        // A level absent from the map gives an empty array.
        return segments != null ? segments.toArray() : new int[0];
    }

    public interface SliceListener {
        void onSliceChanged();
    }
}
