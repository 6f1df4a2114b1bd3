/*
 * Keeps per-user overrides of feature flags on top of a set of codes that are on by default, and
 * serializes the overrides to JSON. A feature is on when it is explicitly enabled, or when it is a
 * default and not explicitly disabled. setDefaults should run before setEnabled or applyState,
 * because both consult the defaults to decide what to record.
 */
package app.data;

import app.json.JsonObject;
import app.util.IntArraySet;

public class FeatureFlags implements JsonObject.Convertible, FeatureGate {

    public final IntArraySet enabledSet;
    public final IntArraySet disabledSet;

    /**
     * Starts empty, so until setDefaults runs, only codes in enabledSet read as on.
     */
    public IntArraySet defaults = new IntArraySet();

    /**
     * Missing keys yield empty sets; the defaults are never part of the JSON.
     */
    public FeatureFlags(JsonObject o) {
        int[] enabled = (int[]) o.values.get("enabled");
        this.enabledSet = enabled != null ? new IntArraySet(enabled) : new IntArraySet();
        int[] disabled = (int[]) o.values.get("disabled");
        this.disabledSet = disabled != null ? new IntArraySet(disabled) : new IntArraySet();
    }

    public boolean isNodeEnabled(Node feature) {
        return isEnabled(feature.code);
    }

    public IntArraySet getDisabledSet() {
        return new IntArraySet(disabledSet);
    }

    public IntArraySet getEnabledSet() {
        return new IntArraySet(enabledSet);
    }

    @Override
    public synchronized boolean isEnabled(int feature) {
        // Example: with defaults {3}, disabled {3} and enabled {5}, code 5 is on, code 3 is off
        // and code 7 is off.
        return enabledSet.contains(feature) || (defaults.contains(feature) && !disabledSet.contains(feature));
    }

    public synchronized void reset() {
        enabledSet.clear();
        disabledSet.clear();
    }

    /**
     * Rebuilds the overrides so the given set becomes the effective on-set. Non-default codes in
     * it go to enabledSet, and defaults missing from it go to disabledSet. With defaults {1,2} and
     * enabled {2,4}, enabledSet becomes {4} and disabledSet becomes {1}.
     */
    public synchronized void applyState(IntArraySet enabled) {
        reset();
        for (int code : enabled.toArray()) {
            if (!defaults.contains(code)) {
                setEnabled(code, true);
            }
        }
        for (int code : defaults.toArray()) {
            if (!enabled.contains(code)) {
                setEnabled(code, false);
            }
        }
    }

    public synchronized void setNodeEnabled(Node feature, boolean enabled) {
        setEnabled(feature.code, enabled);
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.put2("enabled", enabledSet.toArray());
        o.put2("disabled", disabledSet.toArray());
        return o;
    }

    public final synchronized void setEnabled(int feature, boolean enabled) {
        if (enabled) {
            enabledSet.add(feature);
            disabledSet.remove(feature);
        } else {
            enabledSet.remove(feature);
            if (defaults.contains(feature)) {
                disabledSet.add(feature);
            } else {
                disabledSet.remove(feature);
            }
        }
    }

    public synchronized void setDefaults(IntArraySet defaults) {
        if (defaults == null) throw new NullPointerException();
        this.defaults = defaults;
    }
}
