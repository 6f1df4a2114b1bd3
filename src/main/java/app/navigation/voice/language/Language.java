/*
 * Per-language wording rules: each constant fixes six flags that BasePhraser checks before adding
 * optional words, plus the InstructionStrings table it takes every word from. Flags are passed
 * positionally in the constructor's order, so ENGLISH (true, false, true, false, true, false) uses
 * the turn prefix, waypoint ordinals and the back prefix, but not plain rerouting, ordinal
 * suffixes or slight-turn repeats, while RUSSIAN disables all six.
 */
package app.navigation.voice.language;

import android.support.annotation.NonNull;
import g.a.if_.t.guidance.EndOfRouteInstructions;
import g.a.if_.t.guidance.ExitRouteInstructions;
import g.a.if_.t.guidance.InstructionStrings;
import g.a.if_.t.guidance.RoundaboutInstructions;
import g.a.if_.t.guidance.SlightTurnInstructions;
import g.a.if_.t.guidance.TightTurnAltInstructions;
import g.a.if_.t.guidance.TightTurnInstructions;

public enum Language {

    CZECH(
            true, true, true, true,
            false, false,
            EndOfRouteInstructions.INSTANCE
    ),
    ENGLISH(
            true,
            false,
            true,
            false,
            true,
            false,
            TightTurnInstructions.INSTANCE
    ),
    HUNGARIAN(
            false,
            true,
            false,
            true,
            false,
            false,
            ExitRouteInstructions.INSTANCE
    ),
    POLISH(
            true,
            true,
            true,
            true,
            true,
            false,
            RoundaboutInstructions.INSTANCE
    ),
    RUSSIAN(
            false,
            false,
            false,
            false,
            false,
            false,
            TightTurnAltInstructions.INSTANCE
    ),
    SLOVAK(
            true,
            true,
            true,
            true,
            true,
            true,
            SlightTurnInstructions.INSTANCE
    );

    public final boolean usePrefix;
    public final boolean useRerouting;
    public final boolean useWaypointPhrase;
    public final boolean useOrdinalPhrase;
    public final boolean useBackPrefix;
    public final @NonNull InstructionStrings strings;
    public final boolean useSlightTurnRepeat;

    /**
     * Arguments are stored unchanged; since six parameters share the boolean type, reordering them
     * would silently reassign every constant's flags without a compile error.
     */
    Language(boolean usePrefix, boolean useRerouting, boolean useWaypointPhrase,
            boolean useOrdinalPhrase, boolean useBackPrefix, boolean useSlightTurnRepeat,
            @NonNull InstructionStrings strings) {
        this.usePrefix = usePrefix;
        this.useRerouting = useRerouting;
        this.useWaypointPhrase = useWaypointPhrase;
        this.useOrdinalPhrase = useOrdinalPhrase;
        this.useBackPrefix = useBackPrefix;

        this.useSlightTurnRepeat = useSlightTurnRepeat;
        this.strings = strings;
    }

    /**
     * Accessor BasePhraser uses for the slight-turn repeat; among the constants only SLOVAK
     * returns true.
     */
    public final boolean hasSlightTurnRepeat() {
        return useSlightTurnRepeat;
    }

}
