/*
 * Keeps a cue payload of unrecognised type as its JSON object and returns that same object when
 * serialised.
 */
package app.model2;

import app.json.JsonObject;

final public class OpaqueData implements CueData
{
	final public JsonObject data;

	public OpaqueData( JsonObject d ){ this.data = d; }

	@Override
	public JsonObject toJsonObject()
	{
		return data;
	}
}
