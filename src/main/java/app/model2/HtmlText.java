/*
 * Wraps an HTML string stored under the "html" key; EMPTY holds the empty string.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class HtmlText
implements Convertible
{
	public final String html;

public @Override JsonObject	toJsonObject()
{	JsonObject	obj = new JsonObject();
	obj.put("html", html);
	return obj;						}

public static final HtmlText EMPTY = new HtmlText("");

public HtmlText(String s)
{
	// The string constructor rejects null, while the JSON constructor stores whatever "html"
	// holds, null included.
	if (s==null)
		throw new NullPointerException();
	this.html = s;
}

public HtmlText(JsonObject obj)
{	this.html = (String)obj.map.get("html");
									}

}
