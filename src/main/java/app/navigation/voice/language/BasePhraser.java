/*
 * Turns one AudioEntry into spoken word chunks by appending strings to a caller-supplied list,
 * taking each string and each optional-word flag from the Language held in rules. buildSentence
 * walks the entry in a fixed order: a connector, the distance from prefix, an optional roundabout
 * word, the maneuver from body, then the suffix detail, so the list reads in speaking order. The
 * helpers appendPrefix, appendOrdinal and isOrdinal are shared by those steps. Subclasses only
 * choose the Language; unknown values are logged as warnings rather than thrown, except in
 * appendOrdinal.
 */
package app.navigation.voice.language;

import android.support.annotation.NonNull;
import app.audio.AudioEntry;
import app.navigation.voice.Maneuver;
import app.navigation.voice.Phraser;
import java.util.List;

/**
 * Base implementation of {@link Phraser}.
 */
public abstract class BasePhraser implements Phraser {

    /**
     * Flags and word table for one language; every append consults it, so the Language decides
     * both which words are chosen and which optional words appear.
     */
    public final @NonNull Language rules;

    /**
     * Named after BasePhraser, so warnings from every subclass appear under the same logger name.
     */
    public final @NonNull org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BasePhraser.class);

    /**
     * Initialises this {@link Phraser} with {@link Language} rules.
     */
    public BasePhraser(@NonNull Language grammarRules) {
        rules = grammarRules;
    }

    /**
     * Appends to sentence without clearing it, so callers can chain several entries into one
     * utterance; firstSentenceChunk false puts the connector first, and maneuverFlag lets turn
     * maneuvers carry the turn word. Example with ENGLISH, firstSentenceChunk false, prefix
     * _200_METRES, body TURN_RIGHT, maneuverFlag true and suffix _2ND_SLIP_ROAD accepted by
     * grouping: then, distance200, roundabout word, turn, right, second, exit name;
     * useOrdinalPhrase is false for ENGLISH, so the slip-road switch handles the suffix.
     */
    public void buildSentence(@NonNull List<String> sentence, @NonNull AudioEntry audioEntry,
            boolean firstSentenceChunk, boolean maneuverFlag) {
        if (!firstSentenceChunk) {
            sentence.add(rules.strings.then);
        }
        {
            // A null prefix or an unlisted value only logs a warning and the sentence simply lacks
            // a distance; _IMMINENT and EMPTY add nothing without a warning.
            final Maneuver prefix = audioEntry.prefix;
            if (prefix != null) {
                switch (prefix) {
                    case _50_METRES:
                        sentence.add(rules.strings.distance50);
                        break;
                    case _100_METRES:
                        sentence.add(rules.strings.distance100);
                        break;
                    case _200_METRES:
                        sentence.add(rules.strings.distance200);
                        break;
                    case _300_METRES:
                        sentence.add(rules.strings.distance300);
                        break;
                    case _500_METRES:
                        sentence.add(rules.strings.distance500);
                        break;
                    case _1000_METRES:
                        sentence.add(rules.strings.distance1000);
                        break;
                    case _2_KILOMETRES:
                        sentence.add(rules.strings.distance2km);
                        break;
                    case _3_KILOMETRES:
                        sentence.add(rules.strings.distance3km);
                        break;
                    case _5_KILOMETRES:
                        sentence.add(rules.strings.distance5km);
                        break;
                    case _IMMINENT:
                    case EMPTY:
                        break;

                    default:
                        log.warn("Unsupported sound type.");
                        break;
                }
            } else {
                log.warn("Unsupported sound type.");
            }
        }

        String roundabout = rules.strings.getRoundabout();
        // The roundabout word goes before the maneuver whenever grouping accepts the suffix,
        // except for waypoints, whose suffix is spoken as an ordinal instead.
        if (Maneuver.grouping.hasManeuver(audioEntry.suffix) && audioEntry.body != Maneuver.WAYPOINT) {
            sentence.add(roundabout);
        }

        // Set only by the WAYPOINT branch; it stops the suffix from being spoken a second time in
        // the final step.
        boolean waypointFlagPhrase2 = false;
        {
            final Maneuver body = audioEntry.body;
            if (body != null) {
                switch (body) {
                    case STRAIGHT:
                        sentence.add(rules.strings.straight);
                        break;
                    case TURN_LEFT:
                        // Turn maneuvers may be preceded by the turn word; appendPrefix decides
                        // from maneuverFlag and usePrefix.
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getLeft());
                        break;
                    case TURN_RIGHT:
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getRight());
                        break;
                    case TURN_RIGHT_TIGHTLY:
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getRightTurn());
                        break;
                    case TURN_LEFT_TIGHTLY:
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getLeftTurn());
                        break;
                    case TURN_RIGHT_SLIGHTLY:
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getRightSlightly());
                        // Only SLOVAK enables the repeat, giving the slight word followed by the
                        // plain direction word.
                        if (rules.hasSlightTurnRepeat()) {
                            sentence.add(rules.strings.getRight());
                        }
                        break;
                    case TURN_LEFT_SLIGHTLY:
                        appendPrefix(sentence, maneuverFlag);
                        sentence.add(rules.strings.getLeftSlightly());
                        if (rules.hasSlightTurnRepeat()) {
                            sentence.add(rules.strings.getLeft());
                        }
                        break;
                    case TURN_BACK:
                        // With useBackPrefix (false for CZECH, true for ENGLISH) the ifPossible
                        // word is placed before the back word.
                        if (rules.useBackPrefix) {
                            sentence.add(rules.strings.ifPossible);
                        }
                        sentence.add(rules.strings.getBack());
                        break;
                    case WRONG_WAY:
                        sentence.add(rules.strings.wrongWay);
                        break;
                    case DEVIATE:
                        sentence.add(rules.strings.deviate);
                        break;

                    case WAYPOINT:
                        waypointFlagPhrase2 = true;
                        // The ordinal comes from the suffix and precedes the waypoint word;
                        // appendOrdinal throws IllegalArgumentException if this suffix is not
                        // ordinal.
                        if (Maneuver.grouping.hasManeuver(audioEntry.suffix) && rules.useWaypointPhrase) {
                            appendOrdinal(sentence, audioEntry.suffix);
                        }
                        sentence.add(rules.strings.waypoint);
                        break;
                    case ARRIVAL:
                        // A distance-bearing prefix on an arrival is only logged; the arrival word
                        // is still added.
                        if (Maneuver.grouping.hasManeuver(audioEntry.prefix)) {
                            log.warn("Arrival sound assertion.");
                        }
                        sentence.add(rules.strings.arrival);
                        break;
                    case DESTINATION:
                        sentence.add(rules.strings.getTerminal());
                        break;
                    case REROUTING:
                        // Plain rerouting is silent for languages with useRerouting false, such as
                        // ENGLISH, while the two countdown variants below are added for every
                        // language.
                        if (rules.useRerouting) {
                            sentence.add(rules.strings.rerouting);
                        }
                        break;
                    case REROUTING_CT:
                        sentence.add(rules.strings.reroutingCt);
                        break;
                    case REROUTING_CT_LONG:
                        sentence.add(rules.strings.reroutingCtLong);
                        break;
                    case HOLD_LEFT_LANE:
                        sentence.add(rules.strings.keepLeft);
                        break;
                    case HOLD_RIGHT_LANE:
                        sentence.add(rules.strings.keepRight);
                        break;
                    case SLOW_DOWN:
                        sentence.add(rules.strings.slowDown);
                        break;

                    case SCHOOL:
                        sentence.add(rules.strings.school);
                        break;
                    case GENERIC_WARNING:
                        // The entry's own text is added verbatim instead of a string from the
                        // language table.
                        sentence.add(audioEntry.text);
                        break;
                    case NO_GPS:
                        // No signal from GPS satellites
                        sentence.add(rules.strings.noGps);
                        break;

                    case _IMMINENT:
                    case EMPTY:
                        // Nothing is added for these bodies; only the log output depends on the
                        // suffix.
                        if (Maneuver.grouping.isRoundabout(audioEntry.suffix)) {
                            // This state is correct only with roundabouts manoeuvres.
                            log.warn("This state is correct only with roundabouts manoeuvres.");
                        }
                        break;

                    default:
                        log.warn("phrase2 incorrect value");
                        break;
                }
            } else {
                log.warn("phrase2 incorrect value");
            }
        }

        // Suffix detail is added only when grouping accepts the suffix and the body was not a
        // waypoint.
        if (!waypointFlagPhrase2 && Maneuver.grouping.hasManeuver(audioEntry.suffix)) {
            // Languages with useOrdinalPhrase speak an ordinal suffix as a bare ordinal word;
            // otherwise slip roads become an ordinal word plus the exit name.
            if (rules.useOrdinalPhrase && isOrdinal(audioEntry.suffix)) {
                appendOrdinal(sentence, audioEntry.suffix);
            } else {
                final Maneuver phrase3 = audioEntry.suffix;
                if (phrase3 != null) {
                    switch (phrase3) {
                        case _1ST_SLIP_ROAD:
                            sentence.add(rules.strings.getFirst());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _2ND_SLIP_ROAD:
                            sentence.add(rules.strings.getSecond());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _3RD_SLIP_ROAD:
                            sentence.add(rules.strings.getThird());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _4TH_SLIP_ROAD:
                            sentence.add(rules.strings.getFourth());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _5TH_SLIP_ROAD:
                            sentence.add(rules.strings.getFifth());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _6TH_SLIP_ROAD:
                            sentence.add(rules.strings.getSixth());
                            sentence.add(rules.strings.getExitName());
                            break;
                        case _7TH_SLIP_ROAD:
                            sentence.add(rules.strings.getSeventh());
                            sentence.add(rules.strings.getExitName());
                            break;

                        case TURN_BACK:
                            // Keeps the back word from following the destination phrase.
                            if (audioEntry.body != Maneuver.DESTINATION) {
                                sentence.add(rules.strings.getBack());
                            }
                            break;
                        case WRONG_WAY:
                            // Accepted but adds nothing and logs no warning.
                            break;

                        default:
                            log.warn("phrase3 incorrect value");
                            break;
                    }
                } else {
                    log.warn("phrase3 incorrect value");
                }
            }
        }
    }

    /**
     * Adds one ordinal word for _1ST through _7TH. A null or non-ordinal value throws
     * IllegalArgumentException before the switch, and an ordinal constant outside these seven only
     * logs a warning and adds nothing.
     */
    public final void appendOrdinal(@NonNull List<String> sentence, Maneuver ordinal) {
        if (!isOrdinal(ordinal)) {
            throw new IllegalArgumentException();
        }
        switch (ordinal) {
            case _1ST:
                sentence.add(rules.strings.ordinal1st);
                break;
            case _2ND:
                sentence.add(rules.strings.ordinal2nd);
                break;
            case _3RD:
                sentence.add(rules.strings.ordinal3rd);
                break;
            case _4TH:
                sentence.add(rules.strings.ordinal4th);
                break;
            case _5TH:
                sentence.add(rules.strings.ordinal5th);
                break;
            case _6TH:
                sentence.add(rules.strings.ordinal6th);
                break;
            case _7TH:
                sentence.add(rules.strings.ordinal7th);
                break;

            default:
                log.warn("Missing case");
        }
    }

    /**
     * Null-safe test of the Maneuver's isOrdinal flag; null counts as not ordinal, which keeps
     * appendOrdinal's switch from ever receiving null.
     */
    public final boolean isOrdinal(Maneuver ordinal) {
        return ordinal != null && ordinal.isOrdinal;
    }

    /**
     * Adds the turn word only when the caller asks for it and the language allows it; with
     * HUNGARIAN or RUSSIAN (usePrefix false) it never adds anything.
     */
    public final void appendPrefix(@NonNull List<String> sentence, boolean maneuverFlag) {
        if (maneuverFlag && rules.usePrefix) {
            sentence.add(rules.strings.turn);
        }
    }

}
