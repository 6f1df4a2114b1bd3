/*
 * Prepares vibration alerts: at construction it keeps only the transport segments of type 1 and
 * looks up the system Vibrator. It plays one of two fixed patterns through vibrate.
 */
package app.guidance.alerts;

import android.content.Context;
import android.os.Vibrator;

import app.model2.PublicTransportOrder;

import java.util.ArrayList;
import java.util.List;

public class HapticAlerter implements RouteMarker {

    public final Vibrator vibrator;

    /**
     * Android reads the pattern as an initial wait followed by alternating on and off durations in
     * milliseconds. This one gives three 500 ms pulses with no initial wait.
     */
    public final long[] pulsePattern = new long[] { 0, 500, 500, 500, 500, 500 };

    public final long[] doublePulsePattern = new long[] { 0, 250, 500, 250, 500, 250 };

    public PublicTransportOrder[] segments;

    /**
     * Set to -1 by the constructor, before any segment is active.
     */
    public int activeIndex;

    public boolean enabled = false;

    public HapticAlerter(Context context, PublicTransportOrder[] segments) {
        this.segments = filterSegments(segments, (short) 1, this.segments);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.activeIndex = -1;
    }

    public final void vibrate(long[] pattern) {
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(pattern, -1);
    }

    public static PublicTransportOrder[] filterSegments(PublicTransportOrder[] segments, short type, PublicTransportOrder[] defaultValue) {
        // Null input gives null. Otherwise a new array holds the matching segments in their
        // original order, and it may be empty.
        if (segments == null) return null;
        List<PublicTransportOrder> copy = new ArrayList<PublicTransportOrder>();
        for (PublicTransportOrder seg : segments) {
            if (seg.type == type) {
                copy.add(seg);
            }
        }
        return copy.toArray(new PublicTransportOrder[copy.size()]);
    }

}
