/*
 * One ranking row with a nickname, points and an optional kms count; the JSON constructor reads
 * only nickname and points.
 */
package app.model2;

import app.json.JsonObject;

public class RankingEntry implements JsonObject.Convertible {
	public final String nickname;
	public final long points;
	public Long kms;

	public RankingEntry(final JsonObject json) {
		nickname = (String) json.entries.get("nickname");
		// "points" must be present, as the Long is unboxed into a primitive long.
		points = (Long) json.entries.get("points");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("nickname", nickname);
		json.entries.put("points", points);
		json.put2("kms", kms);
		return json;
	}
}
