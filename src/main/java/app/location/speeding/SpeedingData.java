/*
 * Immutable value holding a snapped speed, its excess over the limit, the limit's label style and
 * whether the road just changed. Equality and hashing cover all four fields.
 */
package app.location.speeding;

import g.a.tf.model.binary.LabelStyle;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedingData {
    public final float speed;
    public final float excess;

    public final LabelStyle limit;

    public final boolean newLimit;

    public SpeedingData(float speed, float excess, LabelStyle limit, boolean newLimit) {
        this.speed = speed;
        this.excess = excess;
        this.limit = limit;
        this.newLimit = newLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpeedingData) {
                SpeedingData other = (SpeedingData) o;
                // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches
                // the floatToIntBits values in hashCode. Intrinsics.areEqual also accepts a null
                // limit on either side.
                if (Float.compare(this.speed, other.speed) == 0 && Float.compare(this.excess, other.excess) == 0 && Intrinsics.areEqual(this.limit, other.limit) && this.newLimit == other.newLimit) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int speedHash = Float.floatToIntBits(this.speed);
        int excessHash = Float.floatToIntBits(this.excess);
        LabelStyle limit = this.limit;
        // Computes ((speed×31 + excess)×31 + limitHash)×31 + newLimit, where a null limit
        // contributes 0 and true contributes 1.
        int result = (excessHash + speedHash * 31) * 31;
        int limitHash;
        if (limit != null) {
            limitHash = limit.hashCode();
        } else {
            limitHash = 0;
        }

        result = result + limitHash;
        int newLimitHash = this.newLimit ? 1 : 0;

        return result * 31 + newLimitHash;
    }

    @Override
    public String toString() {
        // The output starts with "SpeedingInfo(" and lists all four fields in declaration order.
        StringBuilder sb = new StringBuilder("SpeedingInfo(speed=");
        sb.append(this.speed);
        sb.append(", excess=");
        sb.append(this.excess);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(", newLimit=");
        sb.append(this.newLimit);
        sb.append(")");
        return sb.toString();
    }
}
