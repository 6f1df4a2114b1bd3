/*
 * Lane describes one lane by left and right bytes, optional allow and prefer shorts, an optional
 * disabled flag and a text. It reads these from a JSON object, writes back only the optional
 * values that are set, and renders a compact one-line string.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class Lane
implements Convertible
{
	public final byte		left;
	public final byte		right;
	public final Short		allow;
	public final Short		prefer;
	public final Boolean	disabled;
	public final String		text;

public Lane(JsonObject obj)
{
	// "left" and "right" are cast to Byte and unboxed, so both keys must hold Byte values or
	// construction throws.
	left		= (Byte		)obj.map.get("left"		);
	right		= (Byte		)obj.map.get("right"	);
	allow		= (Short	)obj.map.get("allow"	);
	prefer		= (Short	)obj.map.get("prefer"	);
	disabled	= (Boolean	)obj.map.get("disabled"	);
	text		= (String	)obj.map.get("text"		);
}

public @Override JsonObject
toJsonObject()
{
	final JsonObject	object = new JsonObject();
	object.map.put("left",		this.left		);
	object.map.put("right",		this.right		);
	if (this.allow != null)
		object.map.put("allow",		this.allow		);
	if (this.prefer != null)
		object.map.put("prefer",	this.prefer		);
	if (this.disabled != null)
		object.map.put("disabled",	this.disabled	);
	object.put("text",		this.text		);
	return object;
}

public @Override String	toString()
{
	final StringBuffer	buffer = new StringBuffer();
	{
		buffer.append("Lane [");

		buffer.append('|');
		buffer.append(this.left);
		buffer.append(' ');
		buffer.append(this.right);
		buffer.append('|');

		buffer.append(", a=");
		// A missing allow prints as a=0; for example left 1, right 2 and nothing else set gives
		// "Lane [|1 2|, a=0]".
		buffer.append(this.allow == null ? 0 : this.allow.shortValue());
		if (prefer != null)
		{
			buffer.append(", p=");
			buffer.append(this.prefer);
		}

		final boolean	disabled = this.disabled!=null && this.disabled.booleanValue();
		if (disabled)
			buffer.append(", [X]");
		if (this.text != null)
		{
			buffer.append(", <");
			buffer.append(this.text);
			buffer.append('>');
		}

		buffer.append(']');
	}
	return buffer.toString();
}

}
