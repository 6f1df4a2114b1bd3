/*
 * Turns a snapped position into section-control progress, and needs state.data set. findSections
 * first reports each section-control warning within 0.075 of the snapped position to the
 * RouteTracker, with the record's real time. It then checks each of the tracker's section lists
 * whose route has a gateway snapshot at most 20 minutes old. If the section's path accepts the
 * position, the position is projected onto its nearest segment and turned into distance covered
 * and progress. Results come back newest entry first.
 */
package app.route.snap;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.manager.SectionEntrySnapshot;
import app.manager.SectionList;
import app.map.tiles.request.RouteCacheObserver;
import app.model2.Warning;
import app.render.QueryIntersector;
import app.route.RouteEntry;
import app.route.RouteTracker;
import app.util.GeoMath;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class SnappedSectionFinder {

    public final RouteCacheObserver sectionSource;

    public SnappedSectionFinder(RouteCacheObserver sectionSources) {
        this.sectionSource = sectionSources;
    }

    public Collection<SnappedSectionControl> findSections(SnapResult state, Collection<RouteEntry> warningsAlong) {
        SortedSet<SnappedSectionControl> snappedSectionControls = new TreeSet<>();

        for (RouteEntry routeEntry : warningsAlong) {
            Warning warning = routeEntry.getLink();
            if (!warning.scAttributes.isEmpty()) {
                // Distance is measured from the snapped position, not the raw one.
                double distance = GeoMath.distance(warning.location, state.data.snappedPosition);
                if (distance < 0.075) {
                    ((RouteTracker) this.sectionSource).recordTrack(routeEntry, state.getRecord().realTime.getTime(), distance);
                }
            }
        }

        for (SectionList sectionList : ((RouteTracker) this.sectionSource).nodeContainers) {
            SectionList sectionList2 = sectionList;
            long sectionListId = sectionList2.route.id;
            // Sections with no gateway snapshot, or one older than 20 minutes, add nothing.
            SectionEntrySnapshot entrySnapshot = ((RouteTracker) this.sectionSource).controlCache.gateways.get(sectionListId, null);
            if (entrySnapshot != null && System.currentTimeMillis() - entrySnapshot.timestamp <= 20 * 60 * 1000) {
                SnappedSectionControl control;
                // The segment search runs only when the context's intersects test accepts the
                // snapped position.
                if (!((QueryIntersector) sectionList2.context).intersects(sectionList2.pathGeometry, state.data.snappedPosition)) {
                    control = null;
                } else {
                    QueryIntersector.Hit hit;
                    List<Coordinate> coordinateList = sectionList2.points;
                    Coordinate coordinate = state.data.snappedPosition;
                    double lat = coordinate.getLatitude();
                    double lon = coordinate.getLongitude();
                    double[] location = new double[2];
                    double bestDistance = Double.POSITIVE_INFINITY;
                    int bestPoint = 0;
                    Coordinate previous = null;
                    GeoPoint bestPosition = null;
                    // bestPoint ends as the start index of the nearest segment and bestPosition as
                    // the projected point on it; location holds longitude first, as the reads
                    // below show.
                    for (int i = 0; i < coordinateList.size(); i++) {
                        Coordinate loc = coordinateList.get(i);
                        if (previous != null) {
                            // project the position onto the segment previous -> loc
                            GeoMath.projectOntoSegment(location, lon, lat, previous.getLongitude(), previous.getLatitude(), loc.getLongitude(), loc.getLatitude());

                            double v3 = GeoMath.distance(lat, lon, location[1], location[0]);
                            if (v3 < bestDistance) {
                                bestPoint = i - 1;
                                bestPosition = new GeoPoint(location[1], location[0]);
                                bestDistance = v3;
                            }
                            bestDistance = Math.min(bestDistance, v3);
                        }
                        previous = loc;
                    }

                    // A projection farther than 0.05 gives no hit; with fewer than two points
                    // bestDistance stays infinite, so there is no hit.
                    double threshold = 50 / 1000d;
                    if (bestDistance < threshold) {
                        hit = new QueryIntersector.Hit(bestPoint, bestDistance, bestPosition);
                    } else {
                        hit = null;
                    }
                    QueryIntersector.Hit h = hit;
                    if (h != null) {
                        // distances is read as the distance along the section up to each point,
                        // its last entry as the full length. With 0, 0.4 and 1.0 and a hit 0.1
                        // past point 1, passed is 0.5 and progress 0.5.
                        double distance = sectionList2.distances.get(h.index);
                        int segment = h.index;
                        double passed = (float) (distance + GeoMath.distance(coordinateList.get(segment), h.point));
                        // The passed distance adds the snapshot's dstPassed, while progress uses
                        // only this section's share.
                        control = new SnappedSectionControl((float) (passed / sectionList2.distances.get(sectionList2.distances.size() - 1)), entrySnapshot.timestamp, passed + entrySnapshot.dstPassed, sectionList2.route, sectionList2.id, sectionList2.alongRoute);
                    } else {
                        control = null;
                    }
                }
                if (control != null) {
                    snappedSectionControls.add(control);
                }
            }
        }
        return (Collection<SnappedSectionControl>) snappedSectionControls;
    }
}
