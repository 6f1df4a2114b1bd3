package app.navigation.voice;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice samples a spoken advice is put together from: a distance phrase (prefix), the
 * manoeuvre or warning itself (body), and a roundabout exit or waypoint ordinal (suffix). The
 * player queues samples by id. type is the announcement distance in metres, the value the
 * disabled warning frequencies hold; samples that are no distance have type 0.
 */
public enum Maneuver {
    _50_METRES(50),
    _100_METRES(100),
    _200_METRES(200),
    _300_METRES(300),
    _500_METRES(500),
    _1000_METRES(1000),
    _2_KILOMETRES(2000),
    _3_KILOMETRES(3000),
    _5_KILOMETRES(5000),
    _IMMINENT,
    EMPTY,

    STRAIGHT,
    TURN_LEFT,
    TURN_RIGHT,
    TURN_LEFT_SLIGHTLY,
    TURN_RIGHT_SLIGHTLY,
    TURN_LEFT_TIGHTLY,
    TURN_RIGHT_TIGHTLY,
    TURN_BACK,
    HOLD_LEFT_LANE,
    HOLD_RIGHT_LANE,
    WRONG_WAY,
    DEVIATE,
    WAYPOINT,
    ARRIVAL,
    DESTINATION,
    REROUTING,
    REROUTING_CT,
    REROUTING_CT_LONG,
    SLOW_DOWN,
    SCHOOL,
    GENERIC_WARNING,
    NO_GPS,

    _1ST(true),
    _2ND(true),
    _3RD(true),
    _4TH(true),
    _5TH(true),
    _6TH(true),
    _7TH(true),

    _1ST_SLIP_ROAD,
    _2ND_SLIP_ROAD,
    _3RD_SLIP_ROAD,
    _4TH_SLIP_ROAD,
    _5TH_SLIP_ROAD,
    _6TH_SLIP_ROAD,
    _7TH_SLIP_ROAD;

    public static final Registry REGISTRY = new Registry();
    public static final Grouping grouping = new Grouping();

    public final int id;
    public final int type;
    public final boolean isOrdinal;

    Maneuver() {
        this(0, false);
    }

    Maneuver(int type) {
        this(type, false);
    }

    Maneuver(boolean isOrdinal) {
        this(0, isOrdinal);
    }

    Maneuver(int type, boolean isOrdinal) {
        // Ids start at 1 so that 0 never names a sample.
        this.id = ordinal() + 1;
        this.type = type;
        this.isOrdinal = isOrdinal;
    }

    /**
     * Turns the player's queued sample ids back into samples; ids of no sample are left out.
     */
    public static final class Registry {
        public Maneuver[] fromIds(int[] ids) {
            Maneuver[] all = values();
            List<Maneuver> found = new ArrayList<Maneuver>(ids.length);
            for (int id : ids) {
                if (id >= 1 && id <= all.length) {
                    found.add(all[id - 1]);
                }
            }
            return found.toArray(new Maneuver[0]);
        }
    }

    public static final class Grouping {
        /**
         * A sample that says something: neither null nor EMPTY.
         */
        public boolean hasManeuver(Maneuver maneuver) {
            return maneuver != null && maneuver != EMPTY;
        }

        /**
         * A roundabout exit: _1ST_SLIP_ROAD to _7TH_SLIP_ROAD.
         */
        public boolean isRoundabout(Maneuver maneuver) {
            return maneuver != null && maneuver.compareTo(_1ST_SLIP_ROAD) >= 0 && maneuver.compareTo(_7TH_SLIP_ROAD) <= 0;
        }
    }
}
