/*
 * Carries a reward message: a main text plus an optional period summary of rewards, each stored
 * under its own JsonObject key.
 */
package app.model2;

import app.json.JsonObject;

public class RewardMessage implements JsonObject.Convertible {

    public final PeriodSummary rewards;
    public final String mainMessage;

    public RewardMessage(JsonObject source) {
        final JsonObject rw = (JsonObject)source.entries.get("rewards");
        // rewards is optional; a missing entry leaves the field null.
        this.rewards = rw != null ? new PeriodSummary(rw.asObject()) : null;
        this.mainMessage = (String)source.entries.get("main.msg"); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.putObject("rewards", this.rewards);
        result.put2("main.msg", this.mainMessage);
        return result; }

}
