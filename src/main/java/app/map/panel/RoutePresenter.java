/*
 * Pushes the current route entry's linked warning and its distance to three sinks: the radar
 * confirmation presenter, the distance alert presenter and the floating icon. With no current
 * entry, it clears all three with null, 0 and false. It records a published warning by id when the
 * sinks report it as shown, under the rule below.
 */
package app.map.panel;

import android.annotation.SuppressLint;

import app.floating.FloatingIcon;
import app.floating.NavigationFloatingIconModel;
import app.model2.Warning;
import app.route.RouteEntry;

import java.util.HashMap;

public class RoutePresenter {
    @SuppressLint("UseSparseArrays")
    public final HashMap<Long, Warning> warningsById = new HashMap<>();
    public final RadarConfirmationPresenter primarySink;
    public final DistanceAlertPresenter secondarySink;
    public final FloatingIcon tertiarySink;

    /**
     * Route entry paired with its distance. Set by callers before publish.
     */
    public android.support.v4.util.Pair<RouteEntry, Double> current;

    public RoutePresenter(DistanceAlertPresenter secondarySink,RadarConfirmationPresenter primarySink, FloatingIcon tertiarySink) {
        this.primarySink = primarySink;
        this.secondarySink = secondarySink;
        this.tertiarySink = tertiarySink;
    }

    public void reset() {
        current = null;
        publish();
    }

    public final void publish() {
        if (current == null) {
            primarySink.setRoute(null, 0.0, false);
            secondarySink.setRoute(null, 0.0, false);
            ((NavigationFloatingIconModel) tertiarySink).updateWarning(null, 0.0, false);
            return;
        }

        Warning warning = current.first.getLink();
        boolean auto = current.first.isFound();

        boolean v = primarySink.setRoute(warning, current.second, auto);

        boolean rv = secondarySink.setRoute(warning, current.second, auto);

        ((NavigationFloatingIconModel) tertiarySink).updateWarning(warning, current.second, auto);

        // Parses as (no positive alert distance && rv) || v. The primary sink's result alone
        // records the warning, while the secondary sink's result counts only for warnings without
        // alertBefore or alertAfter distances.
        if (!(warning != null && (warning.alertBefore > 0.0f || warning.getEffectiveAlertAfter() > 0.0f)) && rv || v) {
            warningsById.put(warning.id, warning);
        }
    }
}
