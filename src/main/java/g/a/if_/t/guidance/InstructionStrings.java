/*
 * Base set of instruction text keys, held as instance fields with getters: distances, ordinals,
 * directions and status messages. Subclasses choose the terminal, left turn, right turn and exit
 * keys. They may also override the slight-turn and roundabout getters, which are the only
 * non-final concrete getters here.
 */
package g.a.if_.t.guidance;

public abstract class InstructionStrings
{
    /**
     * Distance keys have no getters here, so callers read these fields directly.
     */
    public final String distance50 = "50";
    public final String distance100 = "100";
    public final String distance200 = "200";
    public final String distance300 = "300";
    public final String distance500 = "500";
    public final String distance1000 = "1000";
    public final String distance2km = "2km";
    public final String distance3km = "3km";
    public final String distance5km = "5km";
    /**
     * The ordinal keys cover only first through seventh.
     */
    public final String ordinal1st ="1st";
    public final String ordinal2nd ="2nd";
    public final String ordinal3rd ="3rd";
    public final String ordinal4th ="4th";
    public final String ordinal5th ="5th";
    public final String ordinal6th ="6th";
    public final String ordinal7th ="7th";

   public final String getFirst() {
       return ordinal1st;
   }

   public final String getSecond() {
       return ordinal2nd;
   }

   public final  String getThird() {
       return ordinal3rd;
   }

   public final  String getFourth() {
       return ordinal4th;
   }

   public final  String getFifth() {
       return ordinal5th;
   }

   public final  String getSixth() {
       return ordinal6th;
   }

   public final  String getSeventh() {
       return ordinal7th;
   }

    public final String left = "left";
    public final String right = "right";
    public final String straight = "straight";
    public final String back = "back";

    public final String getBack() {
        return back;
    }

    public final String getLeft() {
        return left;
    }

    /**
     * Non-final so that a subclass can return another key; SlightTurnInstructions does.
     */
    public String getLeftSlightly() {
        return leftSlightly;
    }

    public final String getRight() {
        return right;
    }

    public String getRightSlightly() {
        return rightSlightly;
    }

    /**
     * RoundaboutInstructions overrides this to return its own static constant.
     */
    public String getRoundabout() {
        return roundabout;
    }

    /**
     * These fields are declared after the getters that return them, but every instance field is
     * set during construction, so the order does not affect the getters.
     */
    public final String leftSlightly = "left_slightly";
    public final String rightSlightly = "right_slightly";
    public final String turn = "turn";
    public final String ifPossible = "if_possible";
    public final String keepLeft = "keep_left";
    public final String keepRight = "keep_right";
    public final String waypoint = "waypoint";
    public final String then = "then";
    public final String deviate = "deviate";
    public final String arrival = "arrival";
    public final String wrongWay = "wrong_way";

    /**
     * Each concrete subclass supplies its own keys for these four.
     */
    public abstract String getTerminal();
    public abstract String getLeftTurn();
    public abstract String getRightTurn();
    public abstract String getExitName();

    /**
     * The rerouting and warning keys are read directly as fields.
     */
    public final String rerouting = "rerouting";
    public final String reroutingCt = "rerouting_ct";
    public final String reroutingCtLong = "rerouting_ct_long";
    public final String slowDown = "slow_down";
    public final String noGps = "no_gps";
    public final String school = "school";
    public final String roundabout = "roundabout";
}
