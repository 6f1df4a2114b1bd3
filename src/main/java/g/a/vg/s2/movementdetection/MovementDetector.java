package g.a.vg.s2.movementdetection;

import app.util.ViewUtils;

import kotlin.Metadata;
import kotlin.collections.EmptyList;

import java.util.List;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0 \u00072\u00020\u0001:\u0002\u0007\bJ\u0016\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H&\u00a8\u0006\t", d2 = {"Lcom/sampleapp/services/useractivity/movementdetection/IMovementDetector;",
        "", "detectMovementType",
        "Lcom/sampleapp/services/useractivity/movementdetection/IMovementDetector$MovementType;", "detectedActivities",
        "", "Lcom/sampleapp/net/protocol/objects/DetectedActivityList;", "Companion", "MovementType",
        "sampleappAndroidCommon_partnerAppRelease"}, mv = {1, 1, 15})
public interface MovementDetector {
    @Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010 \n\u0002\u0010\b\n\u0002\b\n\b\u0086\u0001\u0018\0 \r2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\rB\u0015\b\u0002\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005R\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\f\u00a8\u0006\u000e", d2 = {"Lcom/sampleapp/services/useractivity/movementdetection/IMovementDetector$MovementType;",
            "", "ids", "", "", "(Ljava/lang/String;ILjava/util/List;)V", "getIds", "()Ljava/util/List;", "ON_FOOT",
            "DRIVING", "CYCLING", "OTHER", "UNKNOWN", "Companion", "sampleappAndroidCommon_partnerAppRelease"}, mv = {1,
            1, 15})
    enum MovementType {
        ON_FOOT(ViewUtils.listOf(new Integer[]{Integer.valueOf(2), Integer.valueOf(7), Integer.valueOf(8)})),
        DRIVING(ViewUtils.singletonListOf(Integer.valueOf(0))),
        CYCLING(ViewUtils.singletonListOf(Integer.valueOf(1))),
        OTHER(ViewUtils.listOf(new Integer[]{Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)})),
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
                        type = null;
                    }
                    return type == null ? MovementType.UNKNOWN : type;
                }
            }
        }
    }
}
