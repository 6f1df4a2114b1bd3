/*
 * Reacts to each route update by voicing spoken warnings for the warnings attached to the given
 * route entries, then choosing which warning the RoutePresenter shows. Each call first drops play
 * records older than three minutes. It then walks every entry, builds an announcement where the
 * alert type and the user setting allow one, and records what it played in playedAdvices. Next it
 * sorts the entries by priority and distance. The display step edits the presenter's warningsById
 * and current fields directly and then calls publish. Distance arithmetic reuses TurnAdvisor's
 * static helpers, so distances are handled in kilometres and speeds in km/h.
 */
package app.guidance.alerts;

import app.util.GeoMath;
import android.content.Context;

import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.PlaybackListener;
import app.audio.RecordingListener;
import app.audio.SoundController;
import app.backlight.BacklightManagerBase;
import app.core.service.ServiceFacade;
import app.core.service.VoiceSampleManager;
import app.geo2.Coordinate;
import app.manager.AlternativeRoute;
import app.map.panel.RoutePresenter;
import app.model2.AlertType;
import app.model2.Warning;
import app.navigation.voice.Maneuver;
import app.planner.listener.RouteListener;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.route.RouteEntry;
import app.route.snap.SnapResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.support.v4.util.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraWarningListener extends NavigationBase implements RouteListener {
	public static final Logger log = LoggerFactory.getLogger(CameraWarningListener.class);

	/**
	 * Three minutes in milliseconds. An announcement is suppressed for this long after it plays,
	 * and older records are purged at the start of each update.
	 */
	private static final long PERIOD_TO_CONSIDER_AN_ALERT_AS_PLAYED = 180000;

	/**
	 * Maps an announcement key, built in onRoutesReady, to the System.currentTimeMillis time it
	 * was last played. Hashtable is synchronized and rejects null keys and values.
	 */
	public final Map<String, Long> playedAdvices = new Hashtable<String, Long>();
	public final Context context;
	public final ServiceFacade cameraDatabase;
	public final PlaybackListener adviceSink;
    public final RoutePresenter warningSettings;
    public final DefaultPreferences userSettings;
    public final RecordingListener routeController;

    public CameraWarningListener(
            final PlaybackListener adviceSink,
            final Context context,
            final RecordingListener routeController,
            final ServiceFacade cameraDatabase,
            final RoutePresenter warningSettings
    ) {
        // Only the presenter is checked for null; the other arguments are stored as given. The
        // preferences object is built here from the context rather than passed in.
        if(warningSettings == null) {
            throw new NullPointerException("CBWarningListener must not be null");
        }
        this.adviceSink = adviceSink;
        this.cameraDatabase = cameraDatabase;
        this.routeController = routeController;
        this.context = context;
        this.warningSettings = warningSettings;
        this.userSettings = new DefaultPreferences(context);
    }

    @Override
    public void onRoutesReady(
            SnapResult result,
            AlternativeRoute route,
            Collection<RouteEntry> routes
    ) {
        final long now = System.currentTimeMillis();

		// Expired keys are collected first and removed in one call afterwards, because removing
		// entries while iterating the entry set would throw ConcurrentModificationException.
		final List<String> toDel = new ArrayList<String>();
		for(Map.Entry<String, Long> entry : playedAdvices.entrySet()) {
			if(isExpired(now, entry.getValue())) {
				toDel.add(entry.getKey());
			}
		}
		playedAdvices.keySet().removeAll(toDel);

        // "sorting"
		final List<Pair<RouteEntry, Double>> pairedValues = new ArrayList<Pair<RouteEntry, Double>>(routes.size());
        for(final RouteEntry routeEntry : routes) {
            final Warning warning = routeEntry.getLink();
            // Treated as kilometres later on: the display step multiplies a GeoMath.distance by
            // 1000 to compare it with a radius.
            final double distanceToWarning = GeoMath.distance(result.data.snappedPosition, warning.location);
            final Iterable<Coordinate> points = routeEntry.getPoints();
            final long time = System.currentTimeMillis();

            logCandidate("candidate play in bounds:", warning);
            BacklightManagerBase.sendEvent(context);

            final AlertType type = cameraDatabase.getPlace().findByTypeId(warning.typeId);
            AudioEntry advice = null;
            // alert type 40 is never announced
            if(type != null &&
	           type.typeId != 40 &&
	           userSettings.getBoolean(PrefKey.WARNING_SOUNDS_ENABLED)) {
                final String customImage = type.getVoiceId();
                // Adds 0.05 (50 m in kilometre units) before the turn helpers are applied. Example
                // at 90 km/h with a warning 1.0 km away: warnDistance is 1.05, and distanceToTurn
                // subtracts 4 s of travel (0.1 km) to give 0.95, which is below 1.1. The threshold
                // check compares 1.05 with 0.05 + 0.04, so it fails, and adviceForDistance(0.95,
                // true) returns _1000_METRES because |0.95 - 1| < 0.15.
                final double warnDistance = distanceToWarning + 0.05;

                final float speed = result.getSpeed();
                final float distanceToTurn = TurnAdvisor.distanceToTurn(speed, warnDistance);
                Maneuver manoeuvre = null;
                // Beyond 1.1 km manoeuvre stays null and nothing is voiced. Inside the threshold
                // distance it stays EMPTY, so the warning is voiced with no distance phrase.
                if (distanceToTurn < 1.1f) {
                    manoeuvre = Maneuver.EMPTY;
                    if (!TurnAdvisor.isWithinThreshold(speed, warnDistance)) {
                        manoeuvre = TurnAdvisor.adviceForDistance(distanceToTurn, true);
                        if (manoeuvre != null) {
                            // Casts routeController to VoiceSampleManager and drops the phrase if
                            // the player already has that id queued, so the same distance prompt
                            // is not stacked.
                            if (((VoiceSampleManager)routeController).player.isQueued(manoeuvre.id)) {
                                manoeuvre = null;
                            }
                        }
                    }
                }
                if (manoeuvre != null) {
                    advice = new AudioEntry(manoeuvre, Maneuver.GENERIC_WARNING, Maneuver.EMPTY, customImage);
                }
            }

            if(advice != null) {
                // The key combines the advice text, the warning's latitude and longitude, and the
                // entry's point set hash in octal (%o), or 0 when there are no points. The same
                // advice for the same warning on the same geometry therefore counts as a repeat.
                final String key = String.format("%s_%f_%f_%o",
                        advice.toString(), warning.location.getLatitude(), warning.location.getLongitude(),
                        points != null ? points.hashCode() : 0);
                final Long lastPlayed = playedAdvices.get(key);
                if(lastPlayed != null && !isExpired(time, lastPlayed)) {
                    // nothing to say
                    logCandidate("was played", warning);
                } else {
                    logCandidate("adding to played:", warning);
                    playedAdvices.put(key, time);

                    ((SoundController) adviceSink).playSequence(AudioBatch.withTimeout(advice), 2, null);
                }
            }

            // "sorting"
            // pair each entry with its distance to compare the "relevance".
            pairedValues.add(new Pair<RouteEntry, Double>(routeEntry, distanceToWarning));
        }

        // most important ones first
	    Collections.sort(pairedValues, new Comparator<Pair<RouteEntry, Double>>() {
            @Override
            public int compare(Pair<RouteEntry, Double> t0, Pair<RouteEntry, Double> t1) {
                // Orders entries by descending warningPriority, because t1 is subtracted from t0.
                // For example, priorities 3 and 1 give -2, which puts the priority-3 entry first.
                // Ties fall back to ascending distance, and the signum maps the double difference
                // to -1, 0 or 1.
                int check = t1.first.getLink().attributes.warningPriority -
                            t0.first.getLink().attributes.warningPriority;
                if (check != 0) {
                    return check;
                }

                // The closest so far is the most important one!
                return (int) Math.signum(t0.second - t1.second);
            }
        });

        // Each sorted pair is built for every entry, whether or not it was voiced.
        final Float recordSpeed = result.getRecord().getSpeedKmh();
        final RoutePresenter presenter = warningSettings;
        final Coordinate position = result.data.snappedPosition;

        // A recorded speed of 50 km/h or more clears the display entirely. So does NaN, since NaN
        // < 50 is false. A null speed takes the display branch.
        if(recordSpeed != null && !(recordSpeed < 50)) {
            // dismiss any existing
            presenter.reset();
        } else {
            // are the candidates we show too far?
            for(Iterator<Long> it = presenter.warningsById.keySet().iterator(); it.hasNext(); ) {
                final Long id = it.next();
                final Warning warning = presenter.warningsById.get(id);

                // Drops shown warnings once the car is more than 10% beyond their radius. A radius
                // of 500 keeps a warning until about 550 m away.
                if(GeoMath.distance(position, warning.location) * 1000
                        > warning.radius * 1.1) {
                    it.remove();
                    presenter.warningsById.remove(id);
                }
            }
            // detect if we have the warning which to show
            Pair<RouteEntry, Double> top = null;
            // find only new ones, do not rush to change what we show
            for(final Pair<RouteEntry, Double> item : pairedValues) {
                final Warning warning = item.first.getLink();
                if(presenter.warningsById.containsKey(warning.id)) {
                    // show only new ones
                    continue;
                }
                top = item;
                break;
            }

            if(top == null) {
                if(presenter.current != null) {
                    // drop the current warning once we are beyond its alert distance (km)
                    final Pair<RouteEntry, Double> current = presenter.current;
                    // The kept warning is compared against its effective alert-after value divided
                    // by 1000, the same kilometre scale as GeoMath.distance. publish runs whether
                    // or not current was cleared.
                    final double radius = presenter.current.first.getLink().getEffectiveAlertAfter()
                            / 1000F;
                    final boolean updated = Math.abs(-GeoMath.distance(position, current.first.getLink().location))
                            > radius;

                    if(updated) {
                        presenter.current = null;
                    }

                    presenter.publish();
                }
            } else {
                // A newly found warning replaces whatever is current straight away.
                presenter.current = top;
                presenter.publish();
            }
        }
    }

    @Override
    public void onClear() {
    }

    /**
     * A null time never counts as expired. The gap must strictly exceed 180000 ms, so 180000 is
     * still fresh and 180001 is expired.
     */
    public static boolean isExpired(
            long now,
            Long at
    ) {
        return at != null && now - at > PERIOD_TO_CONSIDER_AN_ALERT_AS_PLAYED;
    }

	public static void logCandidate(final String message, final Warning warning) {
		// The message is printed directly before the type id with no separator, so callers end
		// their messages with a colon.
		log.info("{}{}:{}:{}", message, warning.typeId,
				warning.location, warning.hashCode());
	}

}
