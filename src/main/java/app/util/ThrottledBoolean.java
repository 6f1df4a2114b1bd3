/*
 * Reports a boolean only when the throttle allows it and the value differs from the last one
 * reported.
 */
package app.util;

public class ThrottledBoolean extends Throttle {

    public Boolean lastValue;

    public ThrottledBoolean(long interval) {
        super(interval);
    }

    public synchronized boolean updateIfChanged(boolean update) {
        // tryAcquire runs first, so a call with an unchanged value still uses up the current
        // interval. lastValue is null until the first accepted update, which any value passes; the
        // comparison unboxes, so it compares values.
        boolean result = super.tryAcquire() && (lastValue == null || lastValue != update);
        if (result)
            this.lastValue = update;
        return result;
    }
}
