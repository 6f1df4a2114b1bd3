package server;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.util.GeoMath;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the navigation server's record of a user's drives and points, reckoned from what
 * the user sent: each hazard report and each answer to another's report carries the positions the
 * device recorded ("user.loc"), so the positions of all of them, by their time, make the user's
 * drives, split into trips where no position came for ten minutes (the app's own long stop). A
 * report is worth POINTS_PER_REPORT, an answer POINTS_PER_ANSWER, and each whole kilometre driven
 * POINTS_PER_KM.
 */
public final class Drives {

    public static final int POINTS_PER_REPORT = 10;
    public static final int POINTS_PER_ANSWER = 5;
    public static final int POINTS_PER_KM = 1;
    /** A gap longer than this between two positions ends a trip, in ms. */
    public static final long TRIP_GAP = 600000L;

    /** One trip: its first and last position's time (epoch ms) and its length in metres. */
    public static final class Trip {
        public long start;
        public long end;
        public double metres;
    }

    /** The user's trips, oldest first. */
    public final List<Trip> trips = new ArrayList<>();
    /** The user's own reports and answers to others' reports, each as the time it was sent from. */
    public final List<Long> reports = new ArrayList<>();
    public final List<Long> answers = new ArrayList<>();

    public Drives(Accounts.Account account) {
        Map<Long, GeoPoint> positions = new TreeMap<>();
        for (JsonObject report : account.reports) {
            JsonObject track = (JsonObject) report.entries.get("user.loc");
            JsonObject[] locations = track == null ? null : (JsonObject[]) track.entries.get("locations");
            long sent = 0L;
            for (int i = 0; locations != null && i < locations.length; i++) {
                Object time = locations[i].entries.get("timestamp");
                if (time instanceof Long && locations[i].entries.get("location") instanceof Long) {
                    positions.put((Long) time, GeoPoint.fromPacked((Long) locations[i].entries.get("location")));
                    sent = Math.max(sent, (Long) time);
                }
            }
            (report.entries.containsKey("warning.id") ? answers : reports).add(Long.valueOf(sent));
        }
        Trip trip = null;
        GeoPoint last = null;
        for (Map.Entry<Long, GeoPoint> position : positions.entrySet()) {
            if (trip == null || position.getKey() - trip.end > TRIP_GAP) {
                trip = new Trip();
                trip.start = position.getKey();
                trips.add(trip);
            } else {
                trip.metres += GeoMath.distance(last, position.getValue()) * 1000.0;
            }
            trip.end = position.getKey();
            last = position.getValue();
        }
    }

    /** The start of this month (epoch ms), where the month's figures begin. */
    public static long monthStart() {
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTimeInMillis();
    }

    /** Metres driven in the trips that began at or after the time given. */
    public long metres(long since) {
        double metres = 0;
        for (Trip trip : trips) {
            if (trip.start >= since) {
                metres += trip.metres;
            }
        }
        return Math.round(metres);
    }

    /** Milliseconds driven in all trips. */
    public long time() {
        long time = 0;
        for (Trip trip : trips) {
            time += trip.end - trip.start;
        }
        return time;
    }

    public static int count(List<Long> sent, long since) {
        int count = 0;
        for (Long time : sent) {
            if (time.longValue() >= since) {
                count++;
            }
        }
        return count;
    }

    /** The points earned by what was sent and driven at or after the time given. */
    public long points(long since) {
        return count(reports, since) * POINTS_PER_REPORT + count(answers, since) * POINTS_PER_ANSWER
                + metres(since) / 1000 * POINTS_PER_KM;
    }
}
