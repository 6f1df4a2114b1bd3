/*
 * Keeps an ordered list of trip records, each a start point, destination waypoint and time,
 * together with a Checksum whose revision rises when the content changes. It reads and writes JSON
 * through RouteDestinations, where each distinct destination is stored once and every TripLeg
 * refers to it by index: snapshot() builds that form and loadSnapshot() unpacks it. addPoint first
 * looks for an equivalent stored waypoint, so repeat trips share one destination object and
 * collapse to one index in the snapshot. Public methods that change state are synchronized on the
 * instance.
 */
package app.history;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.RouteDestinations;
import app.model2.TripLeg;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PointHistory implements JsonObject.Convertible, Iterable<HistoryItem> {
    public Checksum hash;
    /**
     * Copy-on-write, so an iterator works on the list as it was when created and never throws on
     * concurrent change.
     */
    public final List<HistoryRecord> entries = new CopyOnWriteArrayList();

    public PointHistory(JsonObject j) {
        // The snapshot may sit under "history.entries" or, when that key is absent, be the whole
        // object itself.
        JsonObject json = (JsonObject)j.entries.get("history.entries");

        loadSnapshot(new RouteDestinations((null != json ? json : j)));
        JsonObject obj = (JsonObject)j.entries.get("history.hash");
        // Runs after loadSnapshot on purpose: createEmptyHash looks at entries, so a missing hash
        // becomes revision 1 when records were loaded and -1 when none were.
        hash = (null != obj ? new Checksum(obj) : createEmptyHash());
    }

    public synchronized void clear() {
        clearEntries(true);
    }

    /**
     * Passing false lets loadSnapshot replace content without counting it as a change.
     */
    public synchronized void clearEntries(boolean bumpVersion) {
        entries.clear();
        if (bumpVersion) {
            bumpVersion();
        }

    }

    // Moves the revision back to just after the given one when that one is older.
    public synchronized void syncRevision(final Checksum other) {
        // Example: own revision 5 and other 3 give revision 4 with id and sha1 kept; an equal or
        // newer other leaves the hash untouched.
        if (other.revision.intValue() < hash.revision.intValue()) {
            hash = new Checksum(hash.id, other.revision.intValue() + 1, hash.sha1);
        }
    }

    public final synchronized void bumpVersion() {
        // A null revision counts as 0, so the first bump yields 1; the sha1 is emptied because the
        // content it described has changed.
        int i = hash.revision!=null?hash.revision:0;
        hash = new Checksum(hash.id, i+1, new byte[0]);
    }

    public synchronized void setHash(final Checksum h) {
        this.hash=h;
    }

    public synchronized void resetHash() {
        hash = createEmptyHash();
    }

    public final Checksum createEmptyHash() {
        return new Checksum(null, entries.isEmpty()?-1:1, new byte[0]);
    }

    public synchronized void loadSnapshot(final RouteDestinations snapshot) {
        // Replaces all records but leaves hash alone; restore sets it separately before calling
        // this.
        this.clearEntries(false);

        for (TripLeg leg : snapshot.entries) {
            // Each leg's destIndex picks its waypoint from the shared destinations array.
            entries.add(new HistoryRecord(leg.start, snapshot.destinations[leg.destIndex], leg.getTimestamp()));
        }
    }

    public synchronized void removeMatching(final Waypoint point) {
        List<HistoryRecord> updated = new ArrayList();

        for (HistoryRecord record : entries) {

            // A record is kept unless both waypoints are null, or both are set and their locations
            // are near each other; a record where exactly one side is null is always kept.
            if (!(null==record.value && null==point) && (record.value==null || point==null?true:!(GeoPoint.fromCoordinate(record.value.getLocationInfo()).isNear(GeoPoint.fromCoordinate(point.getLocationInfo()))))) {
                updated.add(record);
            }
        }

        // The revision only moves when at least one record was dropped.
        if (updated.size() != entries.size()) {
            this.bumpVersion();
        }

        entries.clear();
        entries.addAll(updated);
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("history.hash", hash);
        json.put("history.entries", snapshot().toJsonObject());

        return json;
    }

    public synchronized void addPoint(final GeoPoint start,final Waypoint dest,final Date time) {
        // Reusing the stored instance keeps equal destinations under one index when snapshot()
        // groups them.
        Waypoint matched = findEquivalent(dest);

        entries.add(new HistoryRecord(start, matched, time));
        bumpVersion();
    }

    /**
     * Tries three matches in order across all records: equals, then the first non-null intersect
     * result, which may be a new waypoint, then exact GeoPoint equality of locations; with no
     * match the argument itself is returned.
     */
    public final synchronized Waypoint findEquivalent(final Waypoint wp) {
        for (HistoryRecord record : entries) {

            if (record.value.equals(wp)) {
                return record.value;
            }
        }

        for (HistoryRecord record : entries) {
            Waypoint item = record.value;
            final Waypoint result = item.intersect(wp);
            if(result!=null) {
                return result;
            }
        }

        final GeoPoint location = GeoPoint.fromCoordinate(wp.getLocationInfo());

        for (HistoryRecord record : entries) {

            if (location.equals(GeoPoint.fromCoordinate(record.value.getLocationInfo()))) {
                return record.value;
            }
        }

        return wp;
    }

    @Override
    public synchronized Iterator<HistoryItem> iterator() {
        Iterator<HistoryRecord> it = entries.iterator();

        return new Iterator<HistoryItem>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public HistoryItem next() {
                return it.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Example: records with destinations A, B, A give destinations [A, B] and legs with indices 0,
     * 1, 0; grouping relies on Waypoint equals and hashCode.
     */
    public synchronized RouteDestinations snapshot() {
        List<TripLeg> tripLegs = new ArrayList();
        List<Waypoint> destinations = new ArrayList();
        Map<Waypoint, Integer> waypointIndices = new LinkedHashMap();

        for (HistoryRecord next : entries) {
            Waypoint waypoint = next.value;
            Integer integer = waypointIndices.get(waypoint);
            if (integer == null) {
                // The next index is the current map size, so indices follow first-seen order
                // starting at 0.
                integer = waypointIndices.size();
                waypointIndices.put(waypoint, integer);
                destinations.add(waypoint);
            }
            final TripLeg array = new TripLeg(next.key,integer,next.time);
            tripLegs.add(array);
        }
        final Waypoint[] array2 = destinations.toArray(new Waypoint[destinations.size()]);
        final TripLeg[] array3 = tripLegs.toArray(new TripLeg[tripLegs.size()]);

        return new RouteDestinations(array2, array3);
    }

    public synchronized Checksum currentHash() {
        // A null hash with records present yields a fresh Checksum; with no records a null hash is
        // returned as is.
        return (hash == null && !entries.isEmpty()) ? new Checksum() : hash;
    }

    /**
     * One trip: key is the start point, value the destination, time the date passed to addPoint or
     * loaded from a leg.
     */
    public static class HistoryRecord implements HistoryItem {
        public final Date time;
        public final GeoPoint key;
        public final Waypoint value;

        public HistoryRecord(final GeoPoint key,final Waypoint value,final Date time) {
            this.key=key;
            this.value=value;
            this.time=time;
        }

        public Waypoint getValue() {
            return value;
        }

        public GeoPoint getKey() {
            return key;
        }

        public Date getTime() {
            return time;
        }
    }
}
