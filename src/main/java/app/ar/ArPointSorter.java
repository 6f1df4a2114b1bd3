/*
 * Keeps a copy of the AR points and, once an origin is set, rebuilds a list of at most 20 nearest
 * entries with bearings, stored farthest first. recalculate replaces that list while holding a
 * lock on results, and getResults copies it out under the same lock, so readers see either the old
 * list or the new one. The constructor's own recalculate call does nothing, because origin starts
 * out null. Results stay empty until origin is assigned and recalculate runs again.
 */
package app.ar;

import com.welrira.ar.ARPoint;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArPointSorter {
    public Coordinate origin;
    public final List<ArPointEntry> results = new ArrayList();
    public final ArrayList<ARPoint> points = new ArrayList();

    public ArPointSorter(ArrayList<ARPoint> points) {
        this.points.clear();
        this.points.addAll(points);
        recalculate();
    }

    public ArPointEntry[] getResults() {
        ArPointEntry[] arPointEntryArr;
        synchronized (this.results) {
            // Copying inside the lock stops a concurrent recalculate from clearing or refilling
            // the list partway through the copy.
            arPointEntryArr = this.results.toArray(new ArPointEntry[this.results.size()]);
        }
        return arPointEntryArr;
    }

    public final void recalculate() {
        // Read once, so a whole pass uses a single origin even if the field is reassigned during
        // it.
        Coordinate origin = this.origin;
        if (origin != null) {
            List<ArPointEntry> allEntries = new ArrayList();
            for (ARPoint point : this.points) {
                allEntries.add(new ArPointEntry(origin, point));
            }
            Collections.sort(allEntries);
            // Keeps at most the 20 nearest entries: 30 points give 20 entries, 5 points give all
            // 5, and no points give an empty list.
            List<ArPointEntry> subResults = allEntries.subList(0, Math.min(20, allEntries.size()));
            for (ArPointEntry arPointEntry : subResults) {
                // Bearings are computed only for the kept entries, and the result of GeoMath.angle
                // is passed through toDegrees before being stored.
                GeoPoint point = arPointEntry.point.position;
                double originLongitude = origin.getLongitude();
                double originLatitude = origin.getLatitude();
                // East and north offsets scaled to kilometres before taking the angle.
                arPointEntry.bearing = (float) Math.toDegrees(GeoMath.angle(GeoMath.kmPerLonDegree(originLatitude) * (point.getLongitude() - originLongitude), (point.getLatitude() - originLatitude) * 111.0635883412729));
            }
            synchronized (this.results) {
                this.results.clear();
                this.results.addAll(subResults);
                // Reversed after the copy so the farthest kept entry comes first and the nearest
                // comes last.
                Collections.reverse(this.results);
            }
        }
    }
}
