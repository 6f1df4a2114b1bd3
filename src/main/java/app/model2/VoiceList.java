/*
 * Parses the "voices" array into Voice objects in order and writes them back under the same key.
 */
package app.model2;

import app.json.JsonObject;

public class VoiceList implements JsonObject.Convertible
{
	final public Voice[] voices;

	public VoiceList( JsonObject json )
	{
		// A missing array fails at voices.length; an empty array gives an empty list.
		JsonObject[] voices = (JsonObject[])json.get("voices");
		final Voice[] entries = new Voice[ voices.length ];
		for( int i=0, c=entries.length; i<c; i++){
			entries[i] = new Voice( voices[i] );
		}
		this.voices = entries;
	}
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.putObjects( "voices", voices );
		return out;
	}
}
