/*
 * Progress through one section-control zone: the fraction covered, when the zone was entered, the
 * distance since entry and the gateway data. SnappedSectionFinder builds these and collects them
 * in a TreeSet ordered by compareTo.
 */
package app.route.snap;

import app.model2.Warning;

public class SnappedSectionControl implements Comparable {

    public final float progress;
    public final long timestamp;
    public final double passedDistance;

    public final Warning inGateway;
    public final Long outGatewayId;
    public final boolean warningAlong;

    public SnappedSectionControl(float progress, long timestamp, double passedDistance, Warning inGateway, Long outGatewayId, boolean warningAlong) {
        this.progress = progress;
        this.timestamp = timestamp;
        this.passedDistance = passedDistance;
        this.inGateway = inGateway;
        this.outGatewayId = outGatewayId;
        this.warningAlong = warningAlong;
    }

    /**
     * 3.6E06 is milliseconds per hour, so 1.0 over 60,000 ms gives 60 per hour; under 5 seconds it
     * gives NaN.
     */
    public double getAverageSpeed() {
        long durationMs = System.currentTimeMillis() - timestamp;
        if (durationMs < 5 * 1000) {
            return Double.NaN;
        }
        return passedDistance * 3.6E06 / durationMs;
    }

    /**
     * Later entry timestamps sort first; a TreeSet keeps only one of two controls with equal
     * timestamps.
     */
    @Override
    public int compareTo(Object other) {
        return (int) (((SnappedSectionControl) other).timestamp - timestamp);
    }

    @Override
    public String toString() {
        return new StringBuilder("SnappedSectionControl {")
                .append("progress=").append(progress)
                .append(", timestamp=").append(timestamp)
                .append(", passed=").append(passedDistance)
                .append(", inGateway=").append(inGateway)
                .append(", outGatewayId=").append(outGatewayId)
                .append(", warningAlong=").append(warningAlong).append('}')
                .toString();
    }
}
