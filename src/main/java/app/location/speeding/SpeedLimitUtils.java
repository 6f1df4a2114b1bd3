/*
 * Maps an index to an entry of a fixed table and returns -1 for any index outside 0 to 5. For
 * example, limitAt(4) gives 30, and both limitAt(0) and limitAt(6) give -1.
 */
package app.location.speeding;

public final class SpeedLimitUtils {

    public static final int[] LIMITS = { -1, 0, 10, 20, 30, 50 };

    public static final int limitAt(int index) {
        if (index >= 0 && index < LIMITS.length) {
            return LIMITS[index];
        }
        return -1;
    }
}
