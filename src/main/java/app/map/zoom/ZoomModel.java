/*
 * Chooses between an explicit zoom and an automatic one under a single lock and notifies observers
 * when the shown value changes. getTarget returns the explicit Zoom when present, otherwise the
 * AutoZoom, and getValue, commitValue and both step methods act on that target. setValue routes a
 * requested value: high zoom values, or any value while an explicit zoom exists with tracking
 * enabled, go to the explicit zoom. Otherwise the value goes to the AutoZoom, after dropping the
 * explicit zoom when tracking is off. requestAuto forwards navigation updates only while the auto
 * zoom preference is on.
 */
package app.map.zoom;

import app.util.GeoMath;
import app.core.brand.ZoomLevels;
import app.map.panel.Observable;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.balloon.contract.IUserLocationTrackingStateChangedListener;
import app.ui.balloon.contract.Toggleable;

public final class ZoomModel extends Observable implements ZoomLevels, BasePreferences.ChangeListener<DefaultPreferences, PrefKey>, Toggleable,
        IUserLocationTrackingStateChangedListener {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ZoomModel.class);
    public static final ZoomThresholds zoomThresholds = new ZoomThresholds();

    /**
     * Guards every field. Nested calls reacquire it because synchronized is reentrant, and
     * notifyObservers runs while it is held.
     */
    public final Object lock = new Object();
    public final AutoZoom autoZoom;
    public final DefaultPreferences preferences;

    public Zoom explicit;
    public boolean trackingEnabled = true;
    public boolean autoMode;

    public ZoomModel(DefaultPreferences preferences) {
        this.preferences = preferences;

        synchronized (this.lock) {
            this.autoMode = this.preferences.getBoolean(PrefKey.AUTO_ZOOM);

            // a stored zoom level index is migrated to a zoom value and removed
            final float initialValue;
            if (this.preferences.contains(PrefKey.MAP_ZOOM_LEVEL)) {
                // The stored int is used as an index into zoomLevels and then removed, so the
                // migration happens once.
                initialValue = ZoomLevels.zoomLevels[this.preferences.getInt(PrefKey.MAP_ZOOM_LEVEL)];
                this.preferences.remove(PrefKey.MAP_ZOOM_LEVEL);
            } else {
                initialValue = this.preferences.getFloat(PrefKey.MAP_ZOOM_AUTO_VALUE);
            }

            autoZoom = new AutoZoom(initialValue, this.preferences);

            // explicit is still null here, so this always creates an explicit zoom with tracking
            // enabled.
            this.setExplicitValue(this.preferences.getFloat(PrefKey.MAP_ZOOM_EXPLICIT_VALUE), true);

            this.preferences.addListener(this);
        }
    }

    public void clearExplicitValue() {
        synchronized (this.lock) {
            // Tracking is disabled even when no explicit zoom exists; observers are told only if
            // one was removed.
            this.trackingEnabled = false;

            if (this.explicit != null) {
                this.explicit = null;
                this.notifyObservers();
            }
        }
    }

    public void commitValue() {
        synchronized (this.lock) {
            this.getTarget().saveValue();
        }
    }

    public Zoom getTarget() {
        synchronized (this.lock) {
            return this.explicit != null ? this.explicit : this.autoZoom;
        }
    }

    public float getValue() {
        synchronized (this.lock) {
            return this.getTarget().getValue();
        }
    }

    public boolean isAutoMode() {
        synchronized (this.lock) {
            // True only when the preference is on, no explicit zoom exists and the AutoZoom
            // currently holds an automatic value.
            return this.autoMode && this.explicit == null && this.autoZoom.autoValue != null;
        }
    }

    public boolean isExplicitMode() {
        synchronized (this.lock) {
            return this.explicit != null;
        }
    }

    public void resetAuto() {
        synchronized (this.lock) {
            // The next requestAuto treats its index as the first, so firstRequest is true and the
            // distance check cannot refuse a larger level.
            this.autoZoom.lastIndex = -1;
        }
    }

    public void clearAutoValue() {
        synchronized (this.lock) {
            if (this.autoZoom.autoValue != null) {
                // Observers are not notified here.
                this.autoZoom.autoValue = null;
            }
        }
    }

    public void enableTracking() {
        synchronized (this.lock) {
            this.trackingEnabled = true;
        }
    }

    public ZoomStep stepCloser() {
        synchronized (this.lock) {
            final Zoom target = this.getTarget();
            // With thresholds {1, 2, 4}, 2 becomes 1 and 3 becomes 2; values at or below the first
            // entry stay at it.
            final float value = zoomThresholds.nearestBelow(target.getValue(), zoomLevels);
            this.setValue(value);
            this.commitValue();

            return new ZoomStep(!this.isExplicitMode(), value);
        }
    }

    public ZoomStep stepFarther() {
        synchronized (this.lock) {
            final Zoom target = this.getTarget();
            // Strictly greater: with {1, 2, 4}, 2 becomes 4, and values at or above the last entry
            // stay at it.
            final float value = ZoomModel.zoomThresholds.nextAbove(target.getValue(), zoomLevels);
            this.setValue(value);
            this.commitValue();

            return new ZoomStep(zoomThresholds.isHighZoom(value), value);
        }
    }

    @Override
    public String toString() {
        synchronized (this.lock) {
            return "ZoomModel: auto=" + this.autoMode + ";" + this.getTarget();
        }
    }

    @Override
    public void onChanged(DefaultPreferences preferences, PrefKey key) {
        synchronized (this.lock) {
            // Only the AUTO_ZOOM key is handled, and observers are notified only on an actual
            // change.
            if (PrefKey.AUTO_ZOOM == key) {
                final boolean autoMode = preferences.getBoolean(PrefKey.AUTO_ZOOM);

                if (this.autoMode != autoMode) {
                    this.autoMode = autoMode;
                    this.notifyObservers();
                }
            }
        }
    }

    @Override
    public void onUserLocationTrackingStateChanged(boolean active) {
        setEnabled(active);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Not synchronized itself; the lock is taken inside setValue.
        log.debug("tracking changed, is active: " + enabled);

        if (enabled) {
            log.debug("setting ");
            this.setValue(1.5F);
        }
    }

    public void requestAuto(float distance, float speed, int index) {
        synchronized (this.lock) {
            // Short-circuits, so with auto mode off the AutoZoom index, distance and timers are
            // left untouched.
            if (this.autoMode && this.autoZoom.requestAuto(distance, speed, index)) {
                this.notifyObservers();
            }
        }
    }

    public boolean setValue(float value) {
        synchronized (this.lock) {
            // The quantized value only feeds the high zoom test; the stored value is the raw one,
            // clamped by Zoom.setValue.
            final float quantizedValue = zoomThresholds.nearestAbove(zoomThresholds.clamp(value, zoomLevels), ZoomLevels.zoomLevels);

            // The false tracking argument matters only when a new explicit zoom is created.
            if (zoomThresholds.isHighZoom(quantizedValue) || (this.explicit != null && this.trackingEnabled)) {
                return this.setExplicitValue(value, false);
            }

            if (!this.trackingEnabled) {
                // With tracking off, the explicit zoom is dropped so the value lands in the
                // AutoZoom.
                this.clearExplicitValue();
            }

            // AutoZoom.setValue also clears any automatic value and blocks automatic requests for
            // five seconds.
            if (this.autoZoom.setValue(value)) {
                this.notifyObservers();
            }

            // False when clamping altered the value, e.g. one below the first level.
            return this.autoZoom.getValue() == value;
        }
    }

    /**
     * The zoom in force now; autoMode tells that no explicit zoom holds it.
     */
    public ZoomStep computeZoomState() {
        synchronized (this.lock) {
            return new ZoomStep(!this.isExplicitMode(), this.getValue());
        }
    }

    public boolean setExplicitValue(float value, boolean trackingEnabled) {
        synchronized (this.lock) {
            boolean changed;

            if (this.explicit == null) {
                // The tracking flag is taken only for a newly created explicit zoom; an existing
                // one keeps its flag.
                this.trackingEnabled = trackingEnabled;
                // The constructor does not clamp, so the check below is true on creation.
                this.explicit = new Zoom(value, this.preferences);

                changed = true;
            } else {
                changed = this.explicit.setValue(value);
            }

            if (changed) {
                this.notifyObservers();
            }
            // On update, false when clamping changed the value.
            return value == this.explicit.getValue();
        }
    }

    public static final class ZoomThresholds {
        /**
         * Uses the first and last entries as the lower and upper bounds.
         */
        public float clamp(float value, float[] thresholds) {
            return GeoMath.clamp(value, thresholds[0], thresholds[thresholds.length - 1]);
        }

        public float nextAbove(float value, float[] thresholds) {
            int index = 0;

            for (int i = thresholds.length - 1; index < i; index++) {
                if (value < thresholds[index]) {
                    break;
                }
            }

            return thresholds[index];
        }

        /**
         * Returns the smallest entry not below value, or the last entry: with {1, 2, 4}, 2 gives
         * 2, 3 gives 4 and 5 gives 4.
         */
        public float nearestAbove(float value, float[] thresholds) {
            int index = 0;

            for (int i = thresholds.length - 1; index < i && !(value <= thresholds[index]); index++) {
            }

            return thresholds[index];
        }

        public float nearestBelow(float value, float[] thresholds) {
            int index = thresholds.length - 1;

            while (index > 0) {
                // Scans down and stops at the first entry strictly below value, ending at index 0
                // if there is none.
                if (!(value > thresholds[index])) {
                    index--;
                } else {
                    break;
                }
            }

            return thresholds[index];
        }

        public boolean isHighZoom(float value) {
            // High zoom means any value above zoomLevels[6].
            return value > ZoomLevels.zoomLevels[6];
        }
    }

    /**
     * Result of the step methods and computeZoomState: a flag plus the zoom value.
     */
    public static final class ZoomStep {
        public boolean autoMode;
        public float zoomValue;

        public ZoomStep(boolean autoMode, float zoomValue) {
            this.autoMode = autoMode;
            this.zoomValue = zoomValue;
        }
    }
}
