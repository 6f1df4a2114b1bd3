package lib.core.icons.helpers;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.model2.NavigationCue;
import app.model2.NavigationCue2;

/**
 * Vector icons of the route's manoeuvres (the svg_m_ path strings).
 */
public final class ManeuverIcons {

    /**
     * Size of the path data's drawing area, the same for every manoeuvre icon.
     */
    public static final float ICON_SIZE = 30.0F;

    /**
     * The icon of one route step. The final step shows the destination. A turn cue picks its icon
     * by turn code (the same codes as TurnAdvisor.manoeuvreFromCode); a cue with a roundabout exit
     * (descent) uses the roundabout icons, and exit 255 turns back in the roundabout. Anything else
     * shows straight on.
     */
    public static DrawableKey maneuverKey(NavigationCue step, boolean finalStep) {
        int resourceId = R.string.svg_m_STRAIGHT;
        if (finalStep) {
            resourceId = R.string.svg_m_DESTINATION;
        } else if (step != null && step.data instanceof NavigationCue2) {
            NavigationCue2 cue = (NavigationCue2) step.data;
            if (cue.descent != null) {
                resourceId = cue.descent == (byte) 255 ? R.string.svg_m_R_U_TURN : roundaboutIcon(cue.turn);
            } else {
                resourceId = turnIcon(cue.turn);
            }
        }
        return DrawableKey.ofVector(resourceId, ICON_SIZE, ICON_SIZE);
    }

    static int turnIcon(byte turn) {
        switch (turn) {
            case 1:
                return R.string.svg_m_HALF_LEFT;
            case 2:
                return R.string.svg_m_HALF_RIGHT;
            case 3:
                return R.string.svg_m_LEFT;
            case 4:
                return R.string.svg_m_RIGHT;
            case 5:
                return R.string.svg_m_SHARP_LEFT;
            case 6:
                return R.string.svg_m_SHARP_RIGHT;
            case 7:
                return R.string.svg_m_U_TURN;
            case 10:
                return R.string.svg_m_KEEP_LEFT;
            case 11:
                return R.string.svg_m_KEEP_RIGHT;
            default:
                return R.string.svg_m_STRAIGHT;
        }
    }

    static int roundaboutIcon(byte turn) {
        switch (turn) {
            case 1:
                return R.string.svg_m_R_HALF_LEFT;
            case 2:
                return R.string.svg_m_R_HALF_RIGHT;
            case 3:
                return R.string.svg_m_R_LEFT;
            case 4:
                return R.string.svg_m_R_RIGHT;
            case 5:
                return R.string.svg_m_R_SHARP_LEFT;
            case 6:
                return R.string.svg_m_R_SHARP_RIGHT;
            case 7:
                return R.string.svg_m_R_U_TURN;
            default:
                return R.string.svg_m_R_STRAIGHT;
        }
    }
}
