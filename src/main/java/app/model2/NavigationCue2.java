/*
 * Holds one navigation cue: a numeric turn code, an optional descent value, an optional name and
 * an optional uncertain flag, read from a JsonObject. toString maps the turn code to a readable
 * maneuver label.
 */
package app.model2;

import app.json.JsonObject;

public class NavigationCue2 implements NavigationCueBase {

    public final byte turn;
    public final Byte descent;
    public final String name;
    public final Boolean uncertain;

    public NavigationCue2(JsonObject source) {
        super();
        // turn is unboxed from a Byte, so the key must be present and stored as a Byte; the other
        // three fields stay null when absent.
        this.turn = (Byte)source.entries.get("turn");
        this.descent = (Byte)source.entries.get("descent");
        this.name = (String)source.entries.get("name");
        this.uncertain = (Boolean)source.entries.get("uncertain"); }

    public String getCueName() { return this.name; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.entries.put("turn", this.turn);
        if(this.descent != null) result.entries.put("descent", this.descent.byteValue());
        result.put2("name", this.name);
        if(this.uncertain != null) result.entries.put("uncertain", this.uncertain.booleanValue());

        return result; }

    @Override
    public String toString() {

        String t;
        switch(this.turn) {
        case 0 : t = "GO_STRAIGHT";break;
        case 1 : t = "TURN_SLIGHTLY_LEFT";break;
        case 2 : t = "TURN_SLIGHTLY_RIGHT";break;
        case 3 : t = "TURN_LEFT";break;
        case 4 : t = "TURN_RIGHT";break;
        case 5 : t = "TURN_SHARPLY_LEFT";break;
        case 6 : t = "TURN_SHARPLY_RIGHT";break;
        case 7 : t = "TURN_BACK";break;
        case 8 : t = "ROUNDABOUT_ENTER";break;
        case 10 : t = "HOLD_LEFT_LANE";break;
        case 11 : t = "HOLD_RIGHT_LANE";break;
        case -1 : t = "PASS_JUNCTION";break;
        default : return "Unknown NavigationCue turn"; }

        // A present descent selects the roundabout form, so turn 3 with descent 2 prints
        // "ROUNDABOUT MANEUVER [TURN_LEFT - descent 2]". Any unlisted turn code has already
        // returned the unknown message before descent is checked.
        if(this.descent != null)
            return new StringBuilder().append("ROUNDABOUT MANEUVER [").append(t).append(" - descent ").append(this.descent).append(']').toString();
        return new StringBuilder().append("MANEUVER [").append(t).append(']').toString(); }

}
