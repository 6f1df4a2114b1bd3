/*
 * Specializes HashedWrapper so that createObject builds an HtmlText from the JSON object it is
 * given.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class HtmlTextFactory
extends HashedWrapper
{

public HtmlTextFactory(JsonObject obj) {	super(obj);	}

@Override public Convertible createObject(JsonObject obj)
{
	return new HtmlText(obj);
}
}
