/*
 * Maps the boolean arrival-hour preference to a display mode by matching it against each
 * constant's flag.
 */
package app.map.panel;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import kotlin.jvm.internal.Intrinsics;

public enum EtaDisplayMode {
  /**
   * NONE carries a null flag, so the preference lookup can never select it.
   */
  ETA(true), TIME(false), NONE(null);

  public static final ModeFactory Companion = new ModeFactory(null);

  public final Boolean etaFlag;

  EtaDisplayMode(Boolean etaFlag) {
    this.etaFlag = etaFlag;
  }

  public static final class ModeFactory {
    public ModeFactory(Object marker) {
    }

    public final EtaDisplayMode fromPreferences(DefaultPreferences p) {
      EtaDisplayMode mode = null;
      if (p == null) {
        // A null argument makes the Kotlin check throw before anything is read.
        Intrinsics.checkParameterIsNotNull(p, "nePreferences");
        throw null;
      }

      boolean arrivalHour = p.getBoolean(PrefKey.DISPLAY_ETA_AS_ARRIVAL_HOUR);
      for (EtaDisplayMode candidate : EtaDisplayMode.values()) {
        if (Intrinsics.areEqual(candidate.etaFlag, Boolean.valueOf(arrivalHour))) {
          mode = candidate;
          break;
        }
      }
      // If no flag matched, ETA is the default.
      if (mode == null) {
        mode = EtaDisplayMode.ETA;
      }
      return mode;
    }
  }
}
