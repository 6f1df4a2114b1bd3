/*
 * Describes a speed limit report: the limit, who confirmed it and when, how often, where, and its
 * warning priority and sources. It converts to and from a JsonObject. Equality and hashing cover
 * all twelve fields, null-safe for each reference. createDefault gives an instance with no null
 * field, which callers can use in place of a real report.
 */
package app.model2;

import app.json.JsonObject;

public class SpeedLimitInfo implements JsonObject.Convertible {

	/**
	 * Still stored, serialised and compared in full despite the deprecation.
	 */
	@Deprecated
	public final Long lastConfirmed;
	public final String lastNickname;
	public final int warningPriority;
	public final int sources;
	public final String address;
	public final Integer confirmedCount;
	public final Short speedLimit;
	public final String text;
	public final String lastConfirmedText;
	public final String frequency;
	public final Byte lookAtSpeedLimitId;
	public final Byte mirrorSpeedLimitId;


	/**
	 * No field is checked for null, so any reference argument may be left null.
	 */
	public SpeedLimitInfo(
			Long lastConfirmed, String lastNickname, int warningPriority, int sources,
			String address, Integer confirmedCount, Short speedLimit, String text, String lastConfirmedText,
			String frequency, Byte lookAtSpeedLimitId, Byte mirrorSpeedLimitId) {
		this.lastConfirmed = lastConfirmed;
		this.lastNickname = lastNickname;
		this.warningPriority = warningPriority;
		this.sources = sources;
		this.address = address;
		this.confirmedCount = confirmedCount;
		this.speedLimit = speedLimit;
		this.text = text;
		this.lastConfirmedText = lastConfirmedText;
		this.frequency = frequency;
		this.lookAtSpeedLimitId = lookAtSpeedLimitId;
		this.mirrorSpeedLimitId = mirrorSpeedLimitId;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		// Every boxed or String field goes through put2 because it may be null. Only the two
		// primitive ints are put straight into entries.
		result.put2("last.confirmed", lastConfirmed);
		result.put2("last.nickname", lastNickname);
		result.entries.put("warning.priority", warningPriority);
		result.entries.put("sources", sources);
		result.put2("address", address);
		// The confirmed count uses the key confirmed#, which the JSON constructor must read
		// unchanged.
		result.put2("confirmed#", confirmedCount);
		result.put2("speed.limit", speedLimit);
		result.put2("text", text);
		result.put2("last.confirmed.text", lastConfirmedText);
		result.put2("frequency", frequency);
		result.put2("look.at.speed.limit.id", lookAtSpeedLimitId);
		result.put2("mirror.speed.limit.id", mirrorSpeedLimitId);
		return result;
	}

	public String getLastConfirmedText() {
		return lastConfirmedText;
	}

	public Short getSpeedLimit() {
		return speedLimit;
	}

	public String getText() {
		return text;
	}

	public SpeedLimitInfo(JsonObject json) {
		// A missing key leaves a reference field null, so the result can differ from createDefault
		// even for an empty map.
		this.lastConfirmed = (Long) json.entries.get("last.confirmed");
		this.lastNickname = (String) json.entries.get("last.nickname");
		// warningPriority and sources are primitives, so a missing key throws NullPointerException
		// on unboxing here.
		this.warningPriority = (Integer) json.entries.get("warning.priority");
		this.sources = (Integer) json.entries.get("sources");
		this.address = (String) json.entries.get("address");
		this.confirmedCount = (Integer) json.entries.get("confirmed#");
		this.speedLimit = (Short) json.entries.get("speed.limit");
		this.text = (String) json.entries.get("text");
		this.lastConfirmedText = (String) json.entries.get("last.confirmed.text");
		this.frequency = (String) json.entries.get("frequency");
		// Both ids must be stored as Byte; an Integer in the map throws ClassCastException.
		this.lookAtSpeedLimitId = (Byte) json.entries.get("look.at.speed.limit.id");
		this.mirrorSpeedLimitId = (Byte) json.entries.get("mirror.speed.limit.id");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj == null)
			return false;
		else if (SpeedLimitInfo.class != obj.getClass())
			return false;
		else {
			SpeedLimitInfo that = (SpeedLimitInfo) obj;
			// Each reference field is compared the same way: null matches only null, otherwise
			// equals decides. The two primitive fields use !=.
			if (this.lastConfirmed == null ?
					that.lastConfirmed != null : !this.lastConfirmed.equals(that.lastConfirmed)
			)
				return false;
			else if (this.lastNickname == null ?
					that.lastNickname != null : !this.lastNickname.equals(that.lastNickname)
			)
				return false;
			else if (this.warningPriority != that.warningPriority)
				return false;
			else if (this.sources != that.sources)
				return false;
			else if (this.address == null ? that.address != null : !this.address.equals(that.address))
				return false;
			else if (this.confirmedCount == null ? that.confirmedCount != null : !this.confirmedCount.equals(that.confirmedCount))
				return false;
			else if (this.text == null ? that.text != null : !this.text.equals(that.text))
				return false;
			else if (this.speedLimit == null ? that.speedLimit != null : !this.speedLimit.equals(that.speedLimit))
				return false;
			else if (this.lastConfirmedText == null ? that.lastConfirmedText != null : !this.lastConfirmedText.equals(that.lastConfirmedText))
				return false;
			else if (this.frequency == null ? that.frequency != null : !this.frequency.equals(that.frequency))
				return false;
			else if (this.lookAtSpeedLimitId == null ? that.lookAtSpeedLimitId != null : !this.lookAtSpeedLimitId.equals(that.lookAtSpeedLimitId))
				return false;
			else
				return this.mirrorSpeedLimitId == null ? that.mirrorSpeedLimitId == null : this.mirrorSpeedLimitId.equals(that.mirrorSpeedLimitId);
		}
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		// Hashes the same twelve fields as equals, in a different order, with nulls counted as 0.
		// For createDefault, the empty address gives 31 + 0 = 31, and the zero lastConfirmed then
		// gives 31 * 31 + 0 = 961.
		int result = PRIME + (this.address == null ? 0 : this.address.hashCode());
		result = result * PRIME + (this.lastConfirmed == null ? 0 : this.lastConfirmed.hashCode());
		result = result * PRIME + (this.lastNickname == null ? 0 : this.lastNickname.hashCode());
		result = result * PRIME + (this.confirmedCount == null ? 0 : this.confirmedCount.hashCode());
		result = result * PRIME + this.sources;
		result = result * PRIME + (this.text == null ? 0 : this.text.hashCode());
		result = result * PRIME + this.warningPriority;
		result = result * PRIME + (this.speedLimit == null ? 0 : this.speedLimit.hashCode());
		result = result * PRIME + (this.lastConfirmedText == null ? 0 : this.lastConfirmedText.hashCode());
		result = result * PRIME + (this.frequency == null ? 0 : this.frequency.hashCode());
		result = result * PRIME + (this.lookAtSpeedLimitId == null ? 0 : this.lookAtSpeedLimitId.hashCode());
		result = result * PRIME + (this.mirrorSpeedLimitId == null ? 0 : this.mirrorSpeedLimitId.hashCode());
		return result;
	}

	public static SpeedLimitInfo createDefault() {
		// Every reference is non-null: zeros for the numbers and empty strings for the text, with
		// warningPriority set to 100.
		return new SpeedLimitInfo(0L, "", 100, 0, "", 0, (short) 0, "", "", "", (byte) 0, (byte) 0);
	}

}
