/*
 * Pairs a minute count with an optional DateRange window, converting to and from a JsonObject
 * under the mins and time.window keys. equals and hashCode both use the two fields, and treat a
 * null window as a value of its own.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class TimeWindowLimit implements Convertible {
    public TimeWindowLimit(int minutes, DateRange date) {
        this.minutes = minutes;
        this.timeWindow = date;
    }

    public TimeWindowLimit(JsonObject data) {
        // mins is unboxed into an int, so the key must be present. time.window is optional and
        // leaves timeWindow null when absent.
        this.minutes = (Integer) data.entries.get("mins");
        JsonObject dataTW = (JsonObject) data.entries.get("time.window");
        DateRange timeWindow = null;
        if (dataTW != null) {
            dataTW.asObject();
            timeWindow = new DateRange(dataTW);
        }

        this.timeWindow = timeWindow;
    }

    public static TimeWindowLimit fromPayload(JsonNode payload) {
        return payload != null ? new TimeWindowLimit(payload.asObject()) : null;
    }

    public int getMinutes() {
        return this.minutes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (TimeWindowLimit.class != other.getClass()) {
            return false;
        } else {
            TimeWindowLimit limit = (TimeWindowLimit) other;
            if (this.minutes != limit.minutes) {
                return false;
            } else {
                if (this.timeWindow == null) {
                    if (limit.timeWindow != null) {
                        return false;
                    }
                } else if (!this.timeWindow.equals(limit.timeWindow)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes (31 + minutes) * 31 plus the window's hash, using 0 for a null window. For
        // example, 10 minutes with no window gives 41 * 31 = 1271.
        byte prime = 31;
        int minutes = this.minutes;
        int minutes2 = minutes + prime;
        minutes2 *= 31;
        DateRange date = this.timeWindow;
        minutes = date == null ? 0 : date.hashCode();
        return minutes2 + minutes;
    }

    @Override
    public String toString() {
        // Prints the window and then the minutes in parentheses, such as null (10) when there is
        // no window.
        StringBuilder builder = new StringBuilder(this.timeWindow + " (");
        builder.append(this.minutes).append(")");
        return builder.toString();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        int minutes = this.minutes;
        data.entries.put("mins", minutes);

        data.putObject("time.window", this.timeWindow);
        return data;
    }

    public final int minutes;
    public final DateRange timeWindow;
}
