/*
 * A page of RankingEntry items read from the JSON "entries" array, together with the offset stored
 * beside it.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class Ranking extends ImmutableArrayCollection<RankingEntry> {
	public final int offset;

	public Ranking(final JsonObject json) {
		super(toRankingEntries((JsonObject[]) json.entries.get("entries")));
		// "offset" must be present, since the Integer is unboxed into a primitive int; a missing
		// key throws a NullPointerException.
		offset = (Integer) json.entries.get("offset");
	}

	private static RankingEntry[] toRankingEntries(final JsonObject[] objects) {
		final RankingEntry[] rankingEntries = new RankingEntry[objects.length];
		for (int i = 0; i < objects.length; ++i)
			rankingEntries[i] = new RankingEntry(objects[i]);
		return rankingEntries;
	}

	public static Ranking fromBundle(final JsonNode node) {
		return node == null ? null : new Ranking(node.asObject());
	}
	
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		// Written with entries.put because offset is a primitive int.
		json.entries.put("offset", offset);
		json.putObjects("entries", items);
		return json;
	}
}
