/*
 * Holds a snapshot of progress against a challenge: current and required day counts, current and
 * required distances, and a daily distance requirement. It reads these from a JsonObject and
 * writes them back under the same five keys, and equality is by value.
 */
package app.model2;

import app.json.JsonObject;

public class ChallengeConditions
implements JsonObject.Convertible
{

    public final int daysCurrent, daysRequired;
    public final long distanceCurrent, distanceRequired;

    public final int dailyDistanceRequirement;

    public ChallengeConditions(JsonObject oj) {
        super();
        // Each cast-and-unbox needs its key present with exactly the boxed type shown. A missing
        // key unboxes null and throws NullPointerException, and a value stored as another type
        // throws ClassCastException.
        this.daysCurrent = (Integer)oj.entries.get("days.current");
        this.daysRequired = (Integer)oj.entries.get("days.required");
        this.distanceCurrent = (Long)oj.entries.get("distance.current");
        this.distanceRequired = (Long)oj.entries.get("distance.required");

        this.dailyDistanceRequirement = (Integer)oj.entries.get("daily.distance.requirement");
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true; else if(obj == null || ChallengeConditions.class != obj.getClass()) return false;

        final ChallengeConditions other = (ChallengeConditions)obj;
        if(this.daysCurrent != other.daysCurrent) return false;
        if(this.daysRequired != other.daysRequired) return false;
        if(this.distanceCurrent != other.distanceCurrent) return false;
        if(this.distanceRequired != other.distanceRequired) return false;
        if(this.dailyDistanceRequirement != other.dailyDistanceRequirement) return false;
        return true; }

    @Override
    public int hashCode() {
        int result = this.daysCurrent;
        result = 31 * result + this.daysRequired;
        // The >>> binds tighter than ^, so the long is folded as its high 32 bits XOR its low 32
        // bits; for a distance of 5 this gives 5 ^ 0 = 5.
        result = 31 * result + (int)(this.distanceCurrent ^ this.distanceCurrent >>> 32);
        result = 31 * result + (int)(this.distanceRequired ^ this.distanceRequired >>> 32);
        result = 31 * result + this.dailyDistanceRequirement;
        return result; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.entries.put("days.current", this.daysCurrent);
        result.entries.put("days.required", this.daysRequired);
        result.entries.put("distance.current", this.distanceCurrent);
        result.entries.put("distance.required", this.distanceRequired);
        result.entries.put("daily.distance.requirement", this.dailyDistanceRequirement);
        return result; }


}
