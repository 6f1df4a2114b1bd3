/*
 * Wraps a moment built from epoch milliseconds and writes it back as milliseconds under
 * "last.timestamp".
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Date;

public class LastTimestamp
implements Convertible
{
	public final Date timestamp;

public @Override JsonObject
toJsonObject() {
	JsonObject obj = new JsonObject();
	Date  timestamp_ = timestamp;

	if (timestamp_!=null) {
		obj.map.put("last.timestamp", timestamp_.getTime());
	}
	return obj;
}

public LastTimestamp(long _timestamp)
{
	timestamp = new Date(_timestamp);
			}
}
