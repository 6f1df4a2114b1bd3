/*
 * Picks speed-limit labels for a snapped road position and plays a spoken slow-down warning,
 * shared by guidance controllers that supply updateSpeedAlert and reset. chooseTarget is the
 * fallback used when a snap has no route detail: it picks between a segment's forward and backward
 * speed labels from its lane counts and the travel course. showSlowDownWarning is gated twice, by
 * a throttle and by a user preference, and reports an analytics event only when the sound is
 * actually queued.
 */
package app.guidance.alerts;

import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.PlaybackListener;
import app.audio.SoundController;
import app.navigation.voice.Maneuver;
import g.a.tf.model.Area;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.PointSource;
import g.a.tf.model.binary.RoadLayer;
import app.route.snap.SnapResult;
import app.ui2.PoiLabelUpdater;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.Throttle;

public abstract class AbstractGuidance extends NavigationBase {

    /**
     * One audio entry shared by every instance, so each slow-down warning queues the same maneuver
     * prompt.
     */
    public static final AudioEntry SLOW_DOWN_ARGS = new AudioEntry(Maneuver.SLOW_DOWN, null);
    public final PlaybackListener eventBus;
    public final Throttle slowDownTimer;
    public final PoiLabelUpdater routeOptions;
    public final DefaultPreferences preferences;
    public final Function1<FirebaseEvent, Unit> analytics;

    public AbstractGuidance(
        PlaybackListener eventBus, PoiLabelUpdater routeOptions, DefaultPreferences preferences,
        Function1<FirebaseEvent, Unit> analytics) {
        this.eventBus = eventBus;
        // Gates showSlowDownWarning through tryAcquire, with the 20000 given to the throttle as
        // its window.
        this.slowDownTimer = new Throttle(20000L);
        this.routeOptions = routeOptions;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    // Picks the speed limit label for the matched road segment's driving direction.
    public LabelStyle chooseTarget(SnapResult match, PointSource source) {
        Area segment = match.road;
        if (segment != null) {
            // The cast requires the snapped area to be a RoadSegment; any other Area subtype
            // throws ClassCastException.
            RoadLayer.RoadSegment details = (RoadLayer.RoadSegment) segment;

            // True when exactly one of the two lane counts is zero; in that case the backward
            // label is returned without looking at the course.
            boolean preferReverse = (details.getForwardLanes() == 0) != (details.getBackwardLanes() == 0);

            if (!preferReverse) {
                // Math.cos reads the course as radians: a course of 0 gives 1 and selects the
                // backward label, a course of pi gives -1 and selects the forward label.
                double match1 = Math.cos(match.getCourse());
                preferReverse = match1 >= 0;
            }

            // Both labels are looked up before the choice, so the source is queried for each
            // direction on every call.
            LabelStyle result1 = source.getLabel(details.getForwardSpeed());
            LabelStyle result2 = source.getLabel(details.getBackwardSpeed());

            return preferReverse ? result2 : result1;
        }
        return null;
    }

    public abstract void updateSpeedAlert(SnapResult result);

    public abstract void reset();

    public final void showSlowDownWarning() {
        // tryAcquire is evaluated first, so it runs even when the preference turns the warning
        // off.
        if (this.slowDownTimer.tryAcquire()
                && this.preferences.getBoolean(PrefKey.SLOW_DOWN_WARNING_ENABLED)) {
            ((SoundController) this.eventBus).playSequence(
                new AudioBatch(SLOW_DOWN_ARGS, Long.MAX_VALUE), 2, null);
            // The analytics event is sent only on the path that queued the sound.
            FirebaseEvent event = FirebaseEvent.Companion.customSlowDownAfterUpdate();
            this.analytics.invoke(event);
        }
    }
}
