/*
 * Collects a user's progress snapshot: date, score, graph values, current and total distance, rank
 * value, rewards and optional challenge conditions. It converts this to and from a JsonObject with
 * matching keys.
 */
package app.model2;

import app.json.JsonObject;

public class UserProgress implements JsonObject.Convertible {

    public final long date;
    public final ChartValue score;
    public final ChartValueGroup graphs;
    public final long currentDistance;
    public final Long totalDistance;
    public final Float rankValue;
    public final PeriodSummary rewards;
    public final ChallengeConditions conditions;

    public UserProgress(JsonObject oj) {
        // date and current.distance are unboxed into primitives, so both keys must be present as
        // Longs; total.distance and rank.value stay boxed and may be null.
        this.date = (Long)oj.entries.get("date");
        this.score = new ChartValue((JsonObject)oj.entries.get("score"));
        this.graphs = new ChartValueGroup((JsonObject)oj.entries.get("graphs"));
        this.currentDistance = (Long)oj.entries.get("current.distance");
        this.totalDistance = (Long)oj.entries.get("total.distance");
        this.rankValue = (Float)oj.entries.get("rank.value");
        this.rewards = new PeriodSummary((JsonObject)oj.entries.get("rewards"));
        final JsonObject co = (JsonObject)oj.entries.get("conditions");
        // Only conditions is treated as optional here; score, graphs and rewards are built from
        // their entries unconditionally.
        this.conditions = co != null ? new ChallengeConditions(co.asObject()) : null; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.entries.put("date", this.date);
        result.putObject("score", this.score);
        result.putObject("graphs", this.graphs);
        result.entries.put("current.distance", this.currentDistance);
        result.put2("total.distance", this.totalDistance);
        result.put2("rank.value", this.rankValue);
        result.putObject("rewards", this.rewards);
        result.putObject("conditions", this.conditions);
        return result; }

}
