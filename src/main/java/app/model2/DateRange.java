/*
 * A pair of dates that is written to JSON as epoch-millisecond longs under start and end and read
 * back the same way. Equality and hashing tolerate null dates.
 */
package app.model2;

import app.json.JsonObject;
import java.util.Date;

public class DateRange implements JsonObject.Convertible {

	public final Date start;
	public final Date end;

	public DateRange(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject map = new JsonObject();
		// getTime gives milliseconds since the epoch; a null start or end throws here, even though
		// equals and hashCode accept nulls.
		map.entries.put("start", this.start.getTime());
		map.entries.put("end", this.end.getTime());
		return map;
	}

	public Date getStart() {
		return this.start;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj == null)
			return false;
		else if (DateRange.class != obj.getClass())
			return false;
		else {
			DateRange other = (DateRange) obj;
			// Two null ends count as equal; otherwise Date.equals compares the millisecond values.
			if (this.end == null) {
				if (other.end != null)
					return false;
			} else if (!this.end.equals(other.end))
				return false;
			if (this.start == null) {
				if (other.start != null)
					return false;
			} else if (!this.start.equals(other.start))
				return false;
			return true;
		}
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		// Covers the same two fields as equals, with null counted as 0, so equal ranges always
		// hash alike.
		int result = PRIME + (this.end == null ? 0 : this.end.hashCode());
		result = result * PRIME + (this.start == null ? 0 : this.start.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return (new StringBuilder())
				.append(this.start)
				.append(" - ")
				.append(this.end)
				.toString();
	}

	public DateRange(JsonObject map) {
		// Each value must be a Long; a missing key throws NullPointerException when it is unboxed
		// for the Date constructor.
		this.start = new Date((Long) map.entries.get("start"));
		this.end = new Date((Long) map.entries.get("end"));
	}

}
