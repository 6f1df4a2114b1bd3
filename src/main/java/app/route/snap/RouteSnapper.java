package app.route.snap;

import app.util.GeoMath;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.snap.api.Snappable;
import app.snap.result.SnapHistory;
import app.snap.result.SnapResult;
import app.snap.result.SnapStats;
import app.manager.AlternativeRoute;

import java.util.List;

/**
 * Reduces snap target flipping between the active route and its alternatives.
 * <p>
 * Keeps short histories of recent snap results for the current route and for the best alternative,
 * and switches to the alternative only when it is clearly better: it beats the current route by the
 * configured handicap while the two snapped positions are apart, it has been confirmed often enough
 * with a higher average quality, or the histories show the current route failing while the
 * alternative keeps succeeding with a higher average quality.
 */
public class RouteSnapper implements Snappable {
    public SnapResult lastSnapped; // last candidate that beat the current route
    public int matchCount; // consecutive confirmations of lastSnapped
    public final float handicap;
    public final SnapHistory frontSamples = new SnapHistory(10);
    public final SnapHistory rearSamples = new SnapHistory(10);
    public final SnapStats frontCounts = new SnapStats();
    public final SnapStats rearCounts = new SnapStats();

    public RouteSnapper(DefaultPreferences prefs) {
        // Throws NumberFormatException when the stored preference is not a number, so construction
        // fails instead of falling back to a default.
        this.handicap = Float.parseFloat(prefs.getStringOrDefault(PrefKey.LIVE_ROUTE_SNAP_HANDICAP));
    }

    /**
     * Selects the snap target among {@code candidates}, keeping the current route unless the best
     * candidate is clearly better.
     *
     * @param current    The snap result for the currently active route
     * @param candidates All candidate snap results from alternative routes
     * @return The selected snap target (AlternativeRoute)
     */
    public AlternativeRoute pickSnapTarget(SnapResult current, List<SnapResult> candidates) {
        // --- Step 1. Identify candidate with highest snapQuality
        SnapResult best = new SnapResult();
        // The strict comparison keeps the first of equally good candidates. With no candidates, or
        // none above the default's quality, best stays the freshly constructed SnapResult.
        for (SnapResult c : candidates) {
            if (c.snapQuality > best.snapQuality) {
                best = c;
            }
        }

        SnapResult usedSnap = current;

        // --- Step 2. Update historical trackers
        rearSamples.add(current);
        frontCounts.update(current);
        frontSamples.add(best);
        rearCounts.update(best);

        // --- Step 3. If best candidate successfully snapped, evaluate stabilization
        if (best.snappingSucceeded) {

            // --- Sub-step: Check if best is better than current snap
            if (best.snapQuality > 1.001f * current.snapQuality) {
                // If snapping to same route
                if (lastSnapped != null && lastSnapped.route == best.route) {
                    // Count a confirmation only once the snapped position has moved
                    if (GeoMath.distance(lastSnapped.snappedPosition, best.snappedPosition) > 0.005) {
                        lastSnapped = best;
                        matchCount++;
                    }
                } else {
                    // New route or first snapping — reset match count
                    lastSnapped = best;
                    matchCount = 1;
                }
            } else {
                // Best is not better than current — clear snap state
                lastSnapped = null;
                matchCount = 0;
            }

            // --- Sub-step: Average qualities of the recent histories
            float midQuality = rearSamples.averageQuality(rearSamples.size());
            float currentAvg = frontSamples.averageQuality(frontSamples.size());

            // big means the current route failed, or faced the wrong way, at least twice. normal
            // means the candidate succeeded and faced the right way at least twice.
            boolean big = frontCounts.snapFailRawCount >= 2 || frontCounts.wrongDirectionRawCount >= 2;
            boolean normal = rearCounts.snapSuccessRawCount >= 2 && rearCounts.properDirectionRawCount >= 2;

            // When true, the histories alone justify switching to the candidate
            boolean shouldKeepCurrent = (big && normal && (currentAvg - midQuality) > 0.15f);

            if (!shouldKeepCurrent) {
                // --- Condition 1: current snapped, positions are apart and the candidate beats the handicap ---
                boolean sameTarget = current.snappingSucceeded &&
                        GeoMath.distance(current.snappedPosition, best.snappedPosition) > 0.1;
                // With a handicap of 1.2 and a current quality of 0.5, best must exceed 0.6.
                boolean oniSpace = best.snapQuality > handicap * current.snapQuality;
                boolean proceed = sameTarget && oniSpace;
                // --- Condition 2: confirmed often enough and the candidate's average is clearly higher ---
                boolean bol1 = matchCount >= 10 && (currentAvg - midQuality) > 0.2f;
                if (!proceed && !bol1) {
                    // Condition fails → fallback to current route
                    return current.route;
                }

            }

            usedSnap = best;

        }
        // Without a successful candidate snap, this is always the current route.
        return usedSnap.route;
    }
}
