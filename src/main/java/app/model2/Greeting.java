/*
 * Reads a greeting title and content from JSON and writes them back under the same keys. parse
 * returns null for a null node instead of building an object.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class Greeting
	implements JsonObject.Convertible
{
	final public String title;
	final public String content;
	public Greeting( JsonObject json ){
		this.title = (String)json.get("greeting.title");
		this.content = (String)json.get("greeting.content");
	}

	public JsonObject toJsonObject()
	{
		final JsonObject out = new JsonObject();
		out.put("greeting.title", this.title);
		out.put("greeting.content", this.content);
		return out;
	}

	public String getContent(){ return content; }

	public String getTitle()
	{
		return title;
	}

	public static Greeting parse( JsonNode node )
	{
		return node == null? null : new Greeting( node.asObject() );
	}
}
