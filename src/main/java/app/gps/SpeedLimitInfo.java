package app.gps;

import g.a.tf.model.binary.LabelStyle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Speed limit shown on the map overlay: the limit's label style (its icon), whether a limit is
 * known, whether it is exceeded, and the speed value the speedometer compares. Immutable value
 * type; equals and hashCode cover all four fields.
 */
public final class SpeedLimitInfo {
    public static final Companion Companion = new Companion();

    public final LabelStyle labelStyle;
    public final boolean hasSpeedLimit;
    public final boolean limitReached;
    public final float speed;

    public SpeedLimitInfo(LabelStyle labelStyle, boolean hasSpeedLimit, boolean limitReached, float speed) {
        this.labelStyle = labelStyle;
        this.hasSpeedLimit = hasSpeedLimit;
        this.limitReached = limitReached;
        this.speed = speed;
    }

    public final float getSpeed() {
        return this.speed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpeedLimitInfo)) {
            return false;
        }
        SpeedLimitInfo other = (SpeedLimitInfo) o;
        return Intrinsics.areEqual(this.labelStyle, other.labelStyle) && this.hasSpeedLimit == other.hasSpeedLimit
                && this.limitReached == other.limitReached && Float.compare(this.speed, other.speed) == 0;
    }

    @Override
    public int hashCode() {
        int result = this.labelStyle != null ? this.labelStyle.hashCode() : 0;
        result = result * 31 + (this.hasSpeedLimit ? 1 : 0);
        result = result * 31 + (this.limitReached ? 1 : 0);
        return result * 31 + Float.floatToIntBits(this.speed);
    }

    @Override
    public String toString() {
        return "SpeedLimitInfo(labelStyle=" + this.labelStyle + ", hasSpeedLimit=" + this.hasSpeedLimit
                + ", limitReached=" + this.limitReached + ", speed=" + this.speed + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * No limit known: no icon, not exceeded, no speed.
         */
        public final SpeedLimitInfo empty() {
            return new SpeedLimitInfo(null, false, false, Float.NaN);
        }

        /**
         * What the speedometer draws before any speeding data has arrived.
         */
        public final SpeedLimitInfo getDefault() {
            return empty();
        }
    }
}
