/*
 * Turns route progress into spoken manoeuvre prompts. Each steps update walks the joined steps
 * ahead, chooses a distance phrase and a manoeuvre for up to two of them, and sends them to the
 * sound controller as one batch. isNewAdvice suppresses repeats by comparing a batch's first entry
 * with lastAdvice, and lets any prompt through again after a minute. Segment changes set
 * routeChanged, which clears that record; the next update then announces going straight on if the
 * first step is over 500 m away. The static helpers take milliseconds and km/h and return
 * kilometres; CameraWarningListener uses them too.
 */
package app.guidance.alerts;

import android.os.SystemClock;

import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.PlaybackListener;
import app.audio.RecordingListener;
import app.audio.SoundController;
import app.core.service.VoiceSampleManager;
import app.manager.AlternativeRoute;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteTileCallback;
import app.model2.HashWrapper;
import app.model2.NavigationCue;
import app.model2.NavigationCue2;
import app.model2.NavigationCueBase;
import app.model2.Waypoint;
import app.navigation.voice.Maneuver;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.route.snap.SnapResult;

import java.util.ArrayList;
import java.util.List;

public class TurnAdvisor extends NavigationListenerAdapter {

	public static final AudioEntry reroutingAdvice = new AudioEntry(Maneuver.REROUTING, null);

    public static final AudioEntry reroutingCtAdvice = new AudioEntry(Maneuver.REROUTING_CT, null);

    public static final AudioEntry reroutingCtLongAdvice = new AudioEntry(Maneuver.REROUTING_CT_LONG, null);

	public static final AudioEntry wrongWayAdvice = new AudioEntry(Maneuver.WRONG_WAY, null);

	public static final AudioEntry straightAdvice = new AudioEntry(Maneuver.STRAIGHT, null);

	public static final AudioEntry deviateAdvice = new AudioEntry(Maneuver.DEVIATE, null);

    public final RecordingListener routeController;

	public final DefaultPreferences settings;

	public final PlaybackListener adviceSink;

    public final RouteTileCallback navigationSession;

	/**
	 * SystemClock.elapsedRealtime of the last prompt. Resetting it to 0 makes the next prompt pass
	 * the one-minute check.
	 */
	public long lastAdviceTime;

	public AudioBatch lastAdvice;

	public HashWrapper currentPosition;

	/**
	 * Set by onSegmentChanged. It is cleared at the end of every onStepsUpdated and by onStopped,
	 * so the straight-on prompt fires at most once per change.
	 */
	public boolean routeChanged;

	public boolean pendingRefresh;

	/**
	 * Volatile because it is one of the gates read in canPlayManoeuvreSounds.
	 */
	public volatile boolean active;

	/**
	 * When set, the next straight-on prompt is swallowed once and the flag is cleared.
	 */
	public boolean skipNextStraight;

	public long lastLongCtReroutingMsg;

	public TurnAdvisor(
        RecordingListener routeController,
        RouteTileCallback navigationSession,
        PlaybackListener adviceSink,
        DefaultPreferences settings
    ) {
		this.routeController = routeController;
        this.settings = settings;
		this.adviceSink = adviceSink;
        this.navigationSession = navigationSession;
		// Restored from preferences at construction, so settings must be non-null.
		this.lastLongCtReroutingMsg = settings.getLong(PrefKey.LAST_LONG_CT_REROUTING_MSG);
	}

    @Override
	public void onSegmentChanged(int type, HashWrapper position) {
		// Type 3 never counts as a change. Otherwise a change means the new position is null or
		// differs from a previous non-null one. The first call, with currentPosition still null
		// and a non-null position, is therefore not a change.
		routeChanged = type != 3
                && (currentPosition != null && !currentPosition.equals(position) || position == null);
		if (routeChanged) {
			lastAdviceTime = 0;
			lastAdvice = null;
		}
		currentPosition = position;
        pendingRefresh = false;
	}

    @Override
	public void onRouteRemoved(SnapResult result) {
        canPlayManoeuvreSounds();
	}

	public final void markAdviceShown(AudioBatch adviceSequence) {
		lastAdviceTime = SystemClock.elapsedRealtime();
		lastAdvice = adviceSequence;
	}

    @Override
	public void onStopped() {
        if (routeChanged) {
            // Uses Long.MAX_VALUE as the batch timeout rather than withTimeout. The prompt still
            // plays only if isNewAdvice allows it.
            sendAdviceBatch(new AudioBatch(straightAdvice, Long.MAX_VALUE));
            routeChanged = false;
        }
	}

	@Override
    public void onFinished() {
		if (canPlayManoeuvreSounds()) {
            sendAdviceBatch(AudioBatch.withTimeout(wrongWayAdvice));
        }
	}

	/**
	 * The voice data the sound controller speaks with, read when needed: the sync manager makes it
	 * once the stored data is loaded, after the map's advisor is made.
	 */
	public final VoiceSampleManager voices() {
		return ((SoundController) adviceSink).settingsManager.voiceData;
	}

	public final boolean canPlayManoeuvreSounds() {
        AlternativeRoute route = ((RouteController)navigationSession).getRoute();
        // Every condition must hold: route mode, a non-null route of type one, the active flag, a
        // sink, and the manoeuvre-sounds preference.
        return ((RouteController)navigationSession).isRouteMode() && route != null && route.isRouteTypeOne() && active &&
               adviceSink != null && settings.getBoolean(PrefKey.MANOUVRE_SOUNDS_ENABLED);
	}

	public final boolean isNewAdvice(AudioBatch sequence) {
		// Uses the same elapsed-realtime clock as markAdviceShown and sendAdvice. Both batches
		// must have at least one entry.
		long time = SystemClock.elapsedRealtime();
		// re-trigger after a minute
		if (time - lastAdviceTime > 60000) {
			return true;
		}
		AudioBatch lastAdvice = this.lastAdvice;
		if (lastAdvice == null) {
			return true;
		}
		// Only the first entries are compared, so two batches with the same opening entry count as
		// the same prompt within the minute.
		return !lastAdvice.entries[0].equals(sequence.entries[0]);
	}

	public static double distanceTravelled(long delayMSec, double speedKm) {
		if (Double.isNaN(speedKm) || speedKm < 0) {
			// NaN or negative speed counts as no movement rather than producing a negative
			// distance.
			return 0;
		}
		// Milliseconds times km/h divided by 3,600,000 gives kilometres. For example, 2000 ms at
		// 72 km/h is 0.04 km.
		return delayMSec * speedKm / 3600000F;
	}

	public static boolean isWithinThreshold(float speed, double decelerationDistance) {
		// True when the distance left is under 2 s of travel plus 40 m. At 72 km/h that is 0.04 +
		// 0.04 = 0.08 km.
		return decelerationDistance < distanceTravelled(2000, speed) + 0.04f;
	}

	public static float distanceToTurn(float speed, double distanceKm) {
		// Can be negative once the point lies within 4 s of travel.
		return (float) (distanceKm - distanceTravelled(4000, speed));
	}

	@Override
	public void onStepsUpdated(RouteStep[] steps, float speed) {
		// At most two entries are collected, because the loop breaks once the list holds more than
		// one.
		if (!canPlayManoeuvreSounds())
			return;

		List<AudioEntry> manoeuvres = new ArrayList<AudioEntry>(2);
		double previousSegmentDistance = 0;
		Maneuver distanceAdvice = null;
		// steps are walked in order. step.distance is the distance to that step, so
		// currentStepDistance is the gap since the last step that produced a prompt.
		for (RouteStep step : steps) {
			NavigationCue segment = step.segment;
			if (segment.data instanceof NavigationCueBase) {

				double currentStepDistance = step.distance - previousSegmentDistance;
				Maneuver finalType = Maneuver.DESTINATION;

				if (!manoeuvres.isEmpty() && distanceAdvice != null) {
	                // For later steps the chain continues only while the player's first queued id
	                // maps to the distance phrase chosen for the previous step. Otherwise the loop
	                // ends.
	                int[] currentRound = voices().player.getQueuedIds();
	                Maneuver[] previousRound = Maneuver.REGISTRY.fromIds(currentRound);
	                Maneuver lastRequest = previousRound.length > 0 ? previousRound[0] : null;
					if (lastRequest != distanceAdvice) break;
				}

				// distance to the step, less what is covered within the next 4 seconds
				float distanceToThisStep = (float) (step.distance - distanceTravelled(4000, speed));
				AudioEntry manoeuvre = null;
				if (distanceToThisStep < 5.05f) {
	                if (!manoeuvres.isEmpty()) {
	                    // subsequent manoeuvres only if they are within ~1.3km of the previous one
	                    if (currentStepDistance < 0.07500000298023224) {
	                        // A gap under 75 m gets no distance phrase. A gap of 0.3 km gives
	                        // _300_METRES, since 0.25 <= 0.3 < 0.45.
	                        distanceAdvice = Maneuver.EMPTY;
	                    } else if (currentStepDistance < 0.15000000596046448) {
	                        distanceAdvice = Maneuver._100_METRES;
	                    } else if (currentStepDistance < 0.25) {
	                        distanceAdvice = Maneuver._200_METRES;
	                    } else if (currentStepDistance < 0.44999998807907104) {
	                        distanceAdvice = Maneuver._300_METRES;
	                    } else if (currentStepDistance < 0.75) {
	                        distanceAdvice = Maneuver._500_METRES;
	                    } else if (currentStepDistance <= 1.2999999523162842) {
	                        distanceAdvice = Maneuver._1000_METRES;
	                    } else {
	                        distanceAdvice = null;
	                    }
	                } else if (!isWithinThreshold(speed, currentStepDistance)) {
						// Only the first step reaches this branch. Outside the threshold it gets a
						// phrase from adviceForDistance, unless that id is already queued. The
						// threshold test uses the raw gap, while the phrase uses the
						// 4-second-reduced distance.
						distanceAdvice = adviceForDistance(distanceToThisStep, false);
						if (distanceAdvice != null) {
							if (voices().player.isQueued(distanceAdvice.id)) {
								distanceAdvice = null;
							}
						}
					} else if (step.isFinalStep()) {
	                    // within ~2 seconds of travel (+40m) of the destination
						finalType = Maneuver.ARRIVAL;
						distanceAdvice = Maneuver.EMPTY;
					} else if (voices().isFreqEnabled(Maneuver._IMMINENT)) {
						// Close to a non-final step, an imminent prompt is used only if the voice
						// data supports that frequency. Otherwise no prompt is made for this step.
						distanceAdvice = Maneuver._IMMINENT;
					} else {
						distanceAdvice = null;
					}

	                if (distanceAdvice != null) {
	                    // slipRoadIndex carries the ordinal suffix: the exit number for descent
	                    // values 1 to 7, or the waypoint position 1 to 7. Any other value gives
	                    // EMPTY.
	                    Maneuver type = null, slipRoadIndex = Maneuver.EMPTY;
	                    if (step.isFinalStep()) {
	                        // final step is a destination or an arrival
	                        type = finalType;
	                        slipRoadIndex = Maneuver.EMPTY;
	                    } else if (segment.data instanceof NavigationCue2) {
	                        // normal turn cue
	                        NavigationCue2 data = (NavigationCue2)segment.data;
	                        if (data.descent != null) {
	                            // A descent of 255 is spoken as DESTINATION followed by TURN_BACK,
	                            // and the turn code is ignored.
	                            if (data.descent == 255) {
	                                type = Maneuver.DESTINATION;
	                                slipRoadIndex = Maneuver.TURN_BACK;
	                            } else {
	                                type = manoeuvreFromCode(data.turn);
	                                switch (data.descent) {
	                                    case 1: {
	                                        slipRoadIndex = Maneuver._1ST_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 2: {
	                                        slipRoadIndex = Maneuver._2ND_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 3: {
	                                        slipRoadIndex = Maneuver._3RD_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 4: {
	                                        slipRoadIndex = Maneuver._4TH_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 5: {
	                                        slipRoadIndex = Maneuver._5TH_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 6: {
	                                        slipRoadIndex = Maneuver._6TH_SLIP_ROAD;
	                                        break;
	                                    }
	                                    case 7: {
	                                        slipRoadIndex = Maneuver._7TH_SLIP_ROAD;
	                                        break;
	                                    }
	                                    default: {
	                                        slipRoadIndex = Maneuver.EMPTY;
	                                    }
	                                } // switch ends
	                            }
	                        } else {
	                            // normal turn cue
	                            type = manoeuvreFromCode(data.turn);
	                        }
	                    } else if (segment.data instanceof Waypoint) {
	                        // This is a discrete waypoint/POI
	                        Waypoint data = (Waypoint)segment.data;
	                        int index = step.route.waypoints.indexOf(data);
	                        // The first waypoint, at index 0, leaves type null, so it gets no
	                        // prompt. A waypoint not found in the list (-1) or past position 7 is
	                        // announced as WAYPOINT with no ordinal.
	                        if (index != 0) {
	                            type = Maneuver.WAYPOINT;
	                            switch (index) {
	                                case 1: {
	                                    slipRoadIndex = Maneuver._1ST;
	                                    break;
	                                }
	                                case 2: {
	                                    slipRoadIndex = Maneuver._2ND;
	                                    break;
	                                }
	                                case 3: {
	                                    slipRoadIndex = Maneuver._3RD;
	                                    break;
	                                }
	                                case 4: {
	                                    slipRoadIndex = Maneuver._4TH;
	                                    break;
	                                }
	                                case 5: {
	                                    slipRoadIndex = Maneuver._5TH;
	                                    break;
	                                }
	                                case 6: {
	                                    slipRoadIndex = Maneuver._6TH;
	                                    break;
	                                }
	                                case 7: {
	                                    slipRoadIndex = Maneuver._7TH;
	                                    break;
	                                }
	                                default: {
	                                    slipRoadIndex = Maneuver.EMPTY;
	                                }
	                            }
	                        }
	                    }

	                    // manoeuvreFromCode returns null for unmapped codes, so such a step
	                    // produces no entry and the loop stops at the else below.
	                    if (type != null) {
	                        manoeuvre = new AudioEntry(distanceAdvice, type, slipRoadIndex);
	                    } else {
	                        manoeuvre = null;
	                    }
	                }

				} // if more than 5.05km away from the turn, nothing will be generated

				if (manoeuvre != null) {
	                manoeuvres.add(manoeuvre);
					if (step.isFinalStep()) {
						// Arrival
						break;
					}
					// Chaining stops after the descent-255 DESTINATION cue or once two entries are
					// held. Otherwise this step's distance becomes the base for the next gap.
					if (((segment.data instanceof NavigationCue2 && ((NavigationCue2)segment.data).descent != null) &&
	                        manoeuvre.body == Maneuver.DESTINATION) || manoeuvres.size() > 1) {
						// stop
						break;
					}
					previousSegmentDistance = step.distance;
	                // and continue..
				} else {
					// stop processing
					break;
				}
			}
			// only continue along joined segments
			if (segment.join == null || !segment.join) break;
		} // end of the loop

		// The first step must be more than 0.5 km away.
		if (routeChanged && manoeuvres.isEmpty() && steps.length > 0 && steps[0].distance > 0.5) {
			if (!skipNextStraight) {
				// the manoeuvre is more than 500m away and the route was recalculated, announce going straight on
				onStopped();
			} else {
				skipNextStraight = false;
			}
		}
		routeChanged = false;
		if (!manoeuvres.isEmpty()) {
			// The batch is given a timeout 2.5 s after the current wall-clock time.
			AudioBatch sequence = new AudioBatch(
            manoeuvres.toArray(new AudioEntry[manoeuvres.size()]),
            System.currentTimeMillis() + 2500);
			sendAdviceBatch(sequence);
		}
	}

    @Override
	public void onModeChanged(ChoiceMode newMode) {
		if (newMode == ChoiceMode.CHOOSE) {
            // Only a switch into CHOOSE mode produces the deviate prompt.
            sendAdvice(deviateAdvice);
		}
	}

	public final void sendAdvice(AudioEntry advice) {
		// use similar params as below
		AudioBatch sequence = new AudioBatch(advice, Long.MAX_VALUE);
		// Plays a single entry through playSound rather than as a sequence, then records it the
		// same way markAdviceShown does.
		if (isNewAdvice(sequence)) {
			((SoundController) adviceSink).playSound(advice, true);
			lastAdviceTime = SystemClock.elapsedRealtime();
			lastAdvice = sequence;
		}
	}

	public final void sendAdviceBatch(AudioBatch sequence) {
		if (isNewAdvice(sequence)) {
            ((SoundController) adviceSink).playSequence(sequence, 1, null);
			markAdviceShown(sequence);
		}
	}

	// distance unit in kilometres
	public static Maneuver adviceForDistance(float distanceKm, boolean remote) {
		// The tolerance shrinks as a share of distance. At 0.2 km it is (1/4.1 + 0.03) * 0.2 / 2 ≈
		// 0.027, so 0.18 km gives _200_METRES and 0.23 km gives nothing. In remote mode the
		// tolerance is a fixed 0.04 km below 500 m and 0.15 km from 500 m up.
		float thresholdRatio = 0.03f;
		float thresholdKilometres = (1f / (10f * distanceKm + 2.1f) + thresholdRatio) * distanceKm / 2;
        if (remote) {
            thresholdKilometres = 0.04f;
        }
		float thresholdTen = remote ? 0.15f : thresholdKilometres;

		// The 50 m band is a fixed range checked before any tolerance, so it wins over the 100 m
		// band where the two overlap.
		if (0.05f <= distanceKm && distanceKm <= 0.075f) {
			return Maneuver._50_METRES;
        } else if (Math.abs(distanceKm - 0.1f) < thresholdKilometres) {
			return Maneuver._100_METRES;
        } else if (Math.abs(distanceKm - 0.2f) < thresholdKilometres) {
			return Maneuver._200_METRES;
        } else if (Math.abs(distanceKm - 0.3f) < thresholdKilometres) {
			return Maneuver._300_METRES;
        } else if (Math.abs(distanceKm - 0.5f) < thresholdTen) {
			return Maneuver._500_METRES;
        } else if (Math.abs(distanceKm - 1f) < thresholdTen) {
			return Maneuver._1000_METRES;
        } else if (Math.abs(distanceKm - 2f) < thresholdTen) {
			return Maneuver._2_KILOMETRES;
        } else if (Math.abs(distanceKm - 3f) < thresholdTen) {
			return Maneuver._3_KILOMETRES;
        } else if (Math.abs(distanceKm - 5f) < thresholdTen) {
            // The 5 km phrase is only used up to 5.05 km, matching the cut-off in onStepsUpdated.
            if (distanceKm <= 5.05f) {
                return Maneuver._5_KILOMETRES;
            }
		}

		return null;
	}

	public static Maneuver manoeuvreFromCode(final byte code) {
		switch (code) {
            case 0: {
                return Maneuver.STRAIGHT;
            }
            case 1: {
                return Maneuver.TURN_LEFT_SLIGHTLY;
            }
            case 2: {
                return Maneuver.TURN_RIGHT_SLIGHTLY;
            }
            case 3: {
                return Maneuver.TURN_LEFT;
            }
            case 4: {
                return Maneuver.TURN_RIGHT;
            }
            case 5: {
                return Maneuver.TURN_LEFT_TIGHTLY;
            }
            case 6: {
                return Maneuver.TURN_RIGHT_TIGHTLY;
            }
            case 7: {
                return Maneuver.TURN_BACK;
            }
            case 10: {
                return Maneuver.HOLD_LEFT_LANE;
            }
            case 11: {
                return Maneuver.HOLD_RIGHT_LANE;
            }
		}
		// Codes 8, 9 and anything above 11 have no manoeuvre and give null.
		return null;
	}
	
}
