/*
 * Learns frequent destinations from route requests and ranks them as suggestions. storeDeclaration
 * takes a start point (the user's last known position, or the first route point) and the last
 * route point as destination, appends them to the PointHistory and notifies the listener.
 * computeScores groups every history record under its FavoriteLocation, turns each into an
 * Observation holding age, time-of-day gap, start point and day type, and sums several sub-scores
 * per candidate before sorting highest first. reset and restore clear or replace the history and
 * also notify.
 */
package app.history;

import app.util.GeoMath;
import app.core.service.NotifyingManager;
import app.data.PlannerMarker;
import app.data.RoutePlanner;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.manager.RouteObserver;
import app.model2.Checksum;
import app.model2.FavoriteLocation;
import app.model2.LocationInfo;
import app.model2.RouteDestinations;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.util.ImmutableArrayCollection;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PointManager extends NotifyingManager implements RouteObserver {
    public final PointHistory history;

    public PointManager(Listener listener, JsonObject json) {
        super(listener);

        this.history = new PointHistory(json);
    }

    /**
     * A null request is ignored, and nothing is stored unless both a start point and a last route
     * point exist.
     */
    public void storeDeclaration(RouteRequest declarationInput) {
        if (declarationInput == null) {
            return;
        }

        final ClientEventLogger logger = ClientEventLogger.getInstance();
        logger.logToServer(LogCategory2.SMART_POINTS, "Manager", "Trying to store point from declaration");
        final ImmutableArrayCollection wps = declarationInput.routePoints;
        final JsonObject.Convertible[] points = wps.items;
        final int count = points.length;
        GeoPoint start=null;

        // With a user location index set, the start is the user's last fix even for a single route
        // point; otherwise at least two points are needed and the first one is the start.
        if (declarationInput.userLocationIndex != null) {
            LocationInfo current_position = declarationInput.userLocation.getLast();

            if (current_position != null) {
                start=current_position.location;
            }
        } else if (count > 1) {
            start=GeoPoint.fromCoordinate(((Waypoint)points[0]).getLocationInfo());
        }

        if (null!=start) {
            if(count>0) {
                Waypoint dest = (Waypoint)wps.items[count-1];
                if (null != dest) {
                    Date startDate = declarationInput.startDate;
                    // A missing start date falls back to the current time.
                    startDate = startDate == null ? new Date() : startDate;
                    history.addPoint(start, dest, startDate);
                    notifyListener();
                    ClientEventLogger.getInstance().logToServer(LogCategory2.SMART_POINTS, "Manager", "Point stored %s, %s, %s", start, dest, startDate);
                }
            }
        }
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.history;
    }

    public Checksum getHash() {
        return this.history.currentHash();
    }

    public void reset() {
        this.history.clear();
        this.notifyListener();
    }

    /**
     * Returns every destination in history as a FavoriteLocation, ordered best first for the given
     * position and time; coordinate may be null, which drops the location score, and dataStorage
     * must be a RoutePlanner for the cast below.
     */
    public List<FavoriteLocation> computeScores(Coordinate coordinate,Date date,PlannerMarker dataStorage) {
        long ts = date.getTime();

        // Keyed by the favorite's location so records whose waypoints resolve to the same place
        // merge; list keeps first-seen order, which the stable sort preserves for equal scores.
        Map<Object,Candidate> candidateMap = new LinkedHashMap();

        List<Candidate> list = new ArrayList();
        // One Calendar is reused: first set to the query time, then to each record's time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts);


        DayType queriedDayType = DayType.fromCalendar(calendar);

        final float timeInDay = fractionalHour(calendar);

        for (Object obj : this.history) {
            PointHistory.HistoryRecord entry = (PointHistory.HistoryRecord)obj;
            Waypoint wp = entry.getValue();

            FavoriteLocation favoritePlace = ((RoutePlanner)dataStorage).findOrCreateWaypoint(wp);

            Candidate rec = candidateMap.get(favoritePlace.location);

            if (rec == null) {
                rec = new Candidate(favoritePlace);
                candidateMap.put(favoritePlace.location, rec);
                list.add(rec);
            }

            long entryTime = entry.getTime().getTime();

            calendar.setTimeInMillis(entryTime);

            float entryTimeInDay = fractionalHour(calendar);

            // distance in hours on a 24-hour clock
            float proximityInHours = Math.abs(timeInDay - entryTimeInDay);
            // Wraps round midnight: query 23.5 and record 0.5 differ by 23, which becomes 1.
            if (proximityInHours > 12.0F) {
                proximityInHours = 24.0F - proximityInHours;
            }

            // Age in milliseconds is floored at 100 so the later logarithm gets a positive value;
            // weight is that age in hours, so two days gives 48.
            long timeDelta = Math.max(ts - entryTime, 100L);
            float weight = (float)((double) timeDelta / 3600000.0D);

            // The calendar now holds the record's time, so dayType is that of the record.
            Observation rec2 = new Observation(weight, proximityInHours, entry.getKey(), DayType.fromCalendar(calendar));

            rec.records.add(rec2);
        }

        // The largest record count normalises the frequency term below.
        int maxRecordCount = 0;
        for (Candidate c : candidateMap.values()) {
            maxRecordCount = Math.max(c.recordCount(), maxRecordCount);
        }

        for (Candidate c : candidateMap.values()) {
            if (c.records.isEmpty()) {
                c.score = 0.0;
                continue;
            }

            double locationScore = 0.0;
            if (coordinate != null) {
                int closeRecordCount = 0;
                double totalDistance = 0.0;
                // Only records whose start lies within distance 1 of the query count; the score is
                // 1 minus their mean distance, or 0 if none qualify.
                for (Observation record : c.records) {
                    double distance = c.distance(coordinate, record.position);

                    if (distance <= 1.0D) {
                        totalDistance += distance;
                        closeRecordCount++;

                    }
                }
                locationScore = closeRecordCount > 0 ? 1.0 - totalDistance / (double)closeRecordCount : 0.0;
                // Subtracts a penalty when the candidate itself is within 2 of the query, growing
                // as it gets closer: distance 0.5 costs 1.5.
                locationScore += (0.0 - Math.max(0.0, 2.0 - c.distance(coordinate, c.item.location.getLocationInfo())));
            }

            int weekdaysMatched = 0;
            for (Observation record : c.records) {
                if (queriedDayType == record.dayType) {
                    weekdaysMatched++;
                }
            }

            // Share of records on the same kind of day (Sunday, Saturday or work day) as the
            // query, from 0 to 1.
            double weekdayScore = (double) weekdaysMatched / (double)c.records.size() * 1.0D;

            double proximitySum = 0.0D;
            for (Observation record : c.records) {
                proximitySum += (double)record.proximity;
            }

            double avgProximity = proximitySum / (double)c.records.size();

            // Falls from 1 at zero average gap toward 0 as the gap grows; an average gap of 1 hour
            // gives about 0.24.
            double timeProximityScore = 2.0D - 2.0D / (Math.exp(avgProximity * -2.0D) + 1.0D);

            // Ends as the age in hours of the most recent record.
            Double minWeight = Double.POSITIVE_INFINITY;
            for (Observation record : c.records) {
                minWeight = Math.min(record.weight, minWeight);
            }
            double absoluteTimeProximityScore = 0.0;

            if (!Double.isInfinite(minWeight)) {
                // Favours recent trips: 1 hour gives 1.5, 24 hours about -0.09, and ages under an
                // hour exceed 1.5.
                absoluteTimeProximityScore = 1.5 + -0.5 * Math.log(minWeight);
            }

            int floatRatio = c.recordCount();
            // Same curve on the record count: 1 record gives about 0.54, many records approach 0.
            double ts2 = (2.0D - 2.0D / (Math.exp(-1 * floatRatio) + 1.0D));

            // The last term rewards frequency: with count and maximum both 1 it is 1.5 - 0.5 -
            // 1.08, about -0.08.
            c.score = locationScore + weekdayScore + timeProximityScore + absoluteTimeProximityScore
                    + ((double)floatRatio / (double)maxRecordCount * 1.5D - 0.5D - ts2 * 2.0D);
        }

        // Descending by score, via Candidate.compareTo.
        Collections.sort(list);

        List<FavoriteLocation> result = new ArrayList(list.size());

        for (Candidate candidate : list) {
            result.add(candidate.item);
        }

        return result;
    }

    /**
     * The checksum is set first and loadSnapshot never touches it, so the history ends with
     * exactly the given hash.
     */
    public void restore(final RouteDestinations snapshot,final Checksum checksum) {
        this.history.setHash(checksum);
        this.history.loadSnapshot(snapshot);

        notifyListener();
    }

    /**
     * Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; 14:30:00 gives 14.5.
     */
    public static float fractionalHour(Calendar c) {
        double hour = c.get(11);
        double minute = c.get(12);
        double second = c.get(13);
        double millisecond = c.get(14) / 1000.0D;

        return (float)(((second + millisecond) / 60.0D + minute) / 60.0D + hour);
    }

    public static enum DayType {
        SUNDAY, SATURDAY, WORK_DAY;

        private DayType() {
        }

        public static DayType fromCalendar(Calendar c) {
            // Field 7 is DAY_OF_WEEK, where 1 is Sunday and 7 Saturday.
            int dow = c.get(7);

            if (dow != 1) {
                if (dow != 7) {
                    return DayType.WORK_DAY;
                }
                return DayType.SATURDAY;
            }
            return DayType.SUNDAY;
        }
    }

    /**
     * One history record as seen by scoring: weight is age in hours, proximity the time-of-day gap
     * in hours, position the trip start.
     */
    public static class Observation {
        public final float weight;
        public final float proximity;
        public final Coordinate position;
        public final DayType dayType;

        public Observation(float weight, float proximity, Coordinate position, DayType dayType) {
            this.weight = weight;
            this.proximity = proximity;
            this.position = position;
            this.dayType = dayType;
        }
    }

    /**
     * A ranked destination with all its observations and the score computeScores sets.
     */
    public static class Candidate implements Comparable<Candidate> {
        public final List<Observation> records;
        public final FavoriteLocation item;
        public double score;
        public Candidate(FavoriteLocation item) {
            this.item = item;
            this.records = new ArrayList();
        }

        public int recordCount() {
            return records.size();
        }

        /**
         * Units are those of GeoMath.distance; the 1 and 2 thresholds in computeScores are in
         * those units.
         */
        public final double distance(Coordinate c1, Coordinate c2) {
            return GeoMath.distance(c1.getLatitude(), c1.getLongitude(), c2.getLatitude(), c2.getLongitude());
        }

        // highest score first
        @Override
        public int compareTo(Candidate blob) {
            return Double.compare(blob.score, score);
        }
    }
}
