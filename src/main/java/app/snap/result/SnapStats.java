/*
 * Counts consecutive snap successes and failures, and consecutive wrong- and proper-direction
 * results, across calls to update. In each pair, every update increments one counter and zeroes
 * the other. When a result's route carries a different token than the last one seen, all four
 * counters are reset before counting, so the first result on a new route counts as 1. Results
 * without a route keep the previous key.
 */
package app.snap.result;

import app.model2.Checksum;
import app.model2.HashWrapper;

public class SnapStats {

    public int snapFailRawCount;
    public int snapSuccessRawCount;
    public int wrongDirectionRawCount;
    public int properDirectionRawCount;
    public HashWrapper lastRouteKey = new HashWrapper(new Checksum(null, null, new byte[]{0}));

    public void update(final SnapResult result) {
        final HashWrapper old = this.lastRouteKey;
        if (result.route != null) {
            this.lastRouteKey = result.route.routeToken;
        }

        // Reset runs before counting, so a route change never carries old runs into the new route.
        if (!this.lastRouteKey.equals(old)) {
            this.reset();
        }

        // For example, the sequence success, success, fail leaves snapSuccessRawCount at 0 and
        // snapFailRawCount at 1.
        this.snapFailRawCount = (result.snappingSucceeded) ? 0 : this.snapFailRawCount + 1;
        this.snapSuccessRawCount = (result.snappingSucceeded) ? this.snapSuccessRawCount + 1 : 0;
        // Failed results carry wrongDirection false, so they extend the proper-direction run.
        this.wrongDirectionRawCount = (result.wrongDirection) ? this.wrongDirectionRawCount + 1 : 0;
        this.properDirectionRawCount = (result.wrongDirection) ? 0 : this.properDirectionRawCount + 1;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder("snapToRouteFailInARawCount: ").append(snapFailRawCount);
        result.append(", snapToRouteSuccessInARawCount: ").append(snapSuccessRawCount).append(",\n");
        result.append("routeWrongDirectionInARawCount: ").append(wrongDirectionRawCount).append(", routeProperDirectionInARawCount: ").append(properDirectionRawCount);
        return result.toString();
    }

    /**
     * lastRouteKey is left as is, so only the counters restart.
     */
    public void reset() {
        this.snapFailRawCount = 0;
        this.snapSuccessRawCount = 0;
        this.wrongDirectionRawCount = 0;
        this.properDirectionRawCount = 0;
    }
}
