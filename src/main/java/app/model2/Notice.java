/*
 * Carries a message and its date, read from and written to a JsonObject under the message and date
 * keys, with the date stored as epoch milliseconds.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Date;

public class Notice implements Convertible {
    public Notice(JsonObject data) {
        this.message = (String) data.entries.get("message");
        // A missing date key unboxes null and throws NullPointerException.
        this.date = new Date(((Long) data.entries.get("date")).longValue());
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        data.put2("message", this.message);
        long date = this.date.getTime();
        data.entries.put("date", date);
        return data;
    }

    public final String message;
    public final Date date;
}
