/*
 * Pairs a short hint with its full text, read from and written to the "hint" and "hint.full" keys;
 * toString prints both inside braces.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class Hint
implements Convertible
{
	public final String hint;
	public final String fullHint;

public Hint(JsonObject obj)
{
	String	hint	= (String)obj.map.get("hint");
	// The full text uses the key "hint.full", not a key named after the field.
	String	fullHint= (String)obj.map.get("hint.full");

	this.hint=hint;
	this.fullHint=fullHint;
}

public @Override JsonObject
toJsonObject()
{
	JsonObject	obj = new JsonObject();
	obj.put("hint",hint);
	obj.put("hint.full",fullHint);

	return obj;
}

@Override public String
toString()
{
	return new StringBuilder()
	. append("{")
	. append("hint=").append(hint)
	. append(", fullHint=").append(fullHint)
	. append("}")
	. toString();
}


}
