/*
 * Immutable value holding one speed, with equality, hashing and text output all built from that
 * single field.
 */
package app.floating;

import app.util.BundleFactory;

public final class DefaultFloatingData {
    public final double speed;

    public DefaultFloatingData(double speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
            // matches the bit-based hash below.
            if (o instanceof DefaultFloatingData && Double.compare(this.speed, ((DefaultFloatingData)o).speed) == 0) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.speed);
        // Folds the 64 bits into 32 by XORing the high half onto the low half.
        return (int)(bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder builder = BundleFactory.builder("DefaultFloatingData(speed=");
        builder.append(this.speed);
        builder.append(")");
        return builder.toString();
    }
}
