/*
 * Sorts integer activity ids into movement categories. Each MovementType holds a fixed list of
 * ids, and the companion's lookup scans the types in declaration order to find the one whose list
 * holds a given id. RecentActivityMovementDetector uses this lookup to pick confidence thresholds
 * and to decide which type a reading stands for.
 */
package g.a.vg.s2.movementdetection;

import app.util.ViewUtils;

import kotlin.collections.EmptyList;

import java.util.List;

public interface MovementDetector {
        enum MovementType {
        /**
         * The id lists of the four named types share no id, so a lookup matches at most one type
         * and declaration order never changes its result.
         */
        ON_FOOT(ViewUtils.listOf(new Integer[]{Integer.valueOf(2), Integer.valueOf(7), Integer.valueOf(8)})),
        DRIVING(ViewUtils.singletonListOf(Integer.valueOf(0))),
        CYCLING(ViewUtils.singletonListOf(Integer.valueOf(1))),
        OTHER(ViewUtils.listOf(new Integer[]{Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)})),
        /**
         * With no ids, UNKNOWN is never matched directly; lookup returns it only as the fallback.
         */
        UNKNOWN(EmptyList.INSTANCE);

        public static final Companion Companion = new Companion(null);

        // activity ids that map to this type
        public final List<Integer> ids;

        MovementType(List<Integer> ids) {
            this.ids = ids;
        }

        public static final class Companion {
            public Companion(Object marker) {}

            // first type whose ids contain the given id, UNKNOWN if none does
            public final MovementType fromActivityId(int activityId) {
                MovementType[] types = MovementType.values();
                int length = types.length;
                int index = 0;
                while (true) {
                    MovementType type;
                    if (index < length) {
                        type = types[index];
                        if (!type.ids.contains(activityId)) {
                            index++;
                            continue;
                        }
                    } else {
                        // Running past the last type means no list held the id, e.g. 6, so null
                        // here becomes UNKNOWN below; 7 instead stops at ON_FOOT.
                        type = null;
                    }
                    return type == null ? MovementType.UNKNOWN : type;
                }
            }
        }
    }
}
