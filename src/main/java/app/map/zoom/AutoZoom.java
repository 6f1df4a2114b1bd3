/*
 * Holds the map zoom while automatic adjustment is possible: a base value, set by hand or restored
 * from preferences, plus an optional automatic value that overrides it in getValue. requestAuto
 * derives the automatic value from the distance to the current target (keyed by index) and the
 * speed. setValue records the time, so automatic requests are ignored for five seconds afterwards.
 * All periods are milliseconds of SystemClock.elapsedRealtime.
 */
package app.map.zoom;

import android.os.SystemClock;
import app.core.brand.ZoomLevels;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.Point2D;

public final class AutoZoom extends Zoom {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(AutoZoom.class);
    private static final long AUTO_ZOOM_FORBIDDEN_PERIOD = 5000L;
    private static final long ZOOMOUT_ONLY_PERIOD = 10000L;

    /**
     * requestDistance keeps the distance seen on the first request for lastIndex; lastIndex is -1
     * until a request arrives or the owner resets it.
     */
    public double requestDistance;
    public int lastIndex;
    public boolean firstRequest;

    public long lastAutoTime;
    public long autoSetTime;
    public Float autoValue;

    /**
     * The selected flag switches on only above threshold plus margin and off only below threshold
     * minus margin, so a speed hovering near the threshold does not toggle the minimum level back
     * and forth.
     */
    public final Point2D hysteresis = new Point2D(70.0, 10.0);

    public AutoZoom(float value, DefaultPreferences preferences) {
        super(value, preferences);
        this.requestDistance = 0.0;
        this.lastIndex = -1;
    }

    @Override
    public boolean setValue(float value) {
        // an explicitly set value blocks automatic zoom changes for a while
        this.lastAutoTime = SystemClock.elapsedRealtime();

        final boolean clearedAutoValue = (this.autoValue != null);
        this.autoValue = null;

        // True if clamping changed the base value or an automatic value was dropped, so callers
        // notify even when the base value stayed the same.
        return super.setValue(value) || clearedAutoValue;
    }

    @Override
    public float getValue() {
        return this.autoValue != null ? this.autoValue : super.getValue();
    }

    @Override
    public String toString() {
        return super.toString() + " auto=" + this.autoValue + " t=" + (SystemClock.elapsedRealtime() - this.lastAutoTime);
    }

    public boolean requestAuto(float distance, float speed, int index) {
        if (SystemClock.elapsedRealtime() <= this.lastAutoTime + AUTO_ZOOM_FORBIDDEN_PERIOD) {
            log.error("auto request dropped auto: true");
            return false;
        }

        // After an automatic zoom in, requests for a larger level are refused for ten seconds.
        boolean zoomInOnly = (SystemClock.elapsedRealtime() <= this.autoSetTime + ZOOMOUT_ONLY_PERIOD);

        if (this.lastIndex != index) {
            // firstRequest is true only for the first index after construction or after lastIndex
            // is reset to -1; later index changes set it false.
            this.firstRequest = (this.lastIndex == -1);

            this.requestDistance = distance;
            this.lastIndex = index;
        }
        // True when the distance shrank by less than 0.2 since the first request for this index.
        // For example, 100 then 99.9 gives 0.1, so a larger level is refused below.
        boolean waypointArrived = (this.requestDistance - distance < 0.2) && !this.firstRequest;

        // switch the minimum zoom-in level with hysteresis around the speed threshold
        final double speedValue = speed;
        if (this.hysteresis.selected) {
            if (speedValue < this.hysteresis.threshold - this.hysteresis.margin) {
                this.hysteresis.selected = false;
            }
        } else if (this.hysteresis.threshold + this.hysteresis.margin < speedValue) {
            this.hysteresis.selected = true;
        }

        final float autoZoomInLevel = this.hysteresis.selected ? ZoomLevels.zoomLevels[3] : ZoomLevels.zoomLevels[2];

        // Takes 1.5 times the distance, rounded up to a level, but never below the speed-dependent
        // floor.
        final float requestedLevel = Math.max(autoZoomInLevel, ZoomModel.zoomThresholds.nearestAbove(1.5f * distance, ZoomLevels.zoomLevels));
        if (requestedLevel > this.getValue() && (zoomInOnly || waypointArrived)) {
            log.info("auto zoomOut dropped {} {}", zoomInOnly, waypointArrived);
            return false;
        }

        final float alignedDistance;
        if (this.autoValue != null && requestedLevel > this.autoValue) {
            // when zooming out from an automatic value, the distance is shortened by a speed-dependent amount
            alignedDistance = (distance - (float) (speedValue * 0.005555555555555556)) * 1.5f;
        } else {
            alignedDistance = requestedLevel;
        }

        // The automatic level never exceeds the base value and never drops below the floor.
        final float proposedLevel = Math.max(autoZoomInLevel,
                Math.min(super.getValue(),
                        ZoomModel.zoomThresholds.nearestAbove(alignedDistance, ZoomLevels.zoomLevels)));

        // A result equal to the base value needs no override; clearing reports true only if an
        // automatic value existed.
        if (Float.compare(proposedLevel, super.getValue()) == 0) {
            log.error("auto off {}", proposedLevel);

            if (this.autoValue != null) {
                this.autoValue = null;
                return true;
            }
            return false;
        } else {
            log.error("auto {}", proposedLevel);

            if (this.autoValue != null && this.autoValue == proposedLevel) {
                return false;
            }

            // The timestamp is refreshed only for a new or smaller automatic value, which starts
            // the ten-second window that refuses larger levels.
            if (this.autoValue == null || proposedLevel < this.autoValue) {
                this.autoSetTime = SystemClock.elapsedRealtime();
            }

            this.autoValue = proposedLevel;

            return true;
        }
    }

    @Override
    public void saveValue() {
        super.saveValue();
        // Saves the base value under both keys; the automatic value itself is not stored.
        this.preferences.putFloat(PrefKey.MAP_ZOOM_AUTO_VALUE, this.value);
    }
}
