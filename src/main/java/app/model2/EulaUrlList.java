/*
 * Immutable list of EulaUrl entries, built from a JSON object whose "urls" key holds an array of
 * objects and serialized back under that same key. fromOptional turns a null node into a null
 * list, not an empty one.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonNode;
import app.json.JsonObject;

public class EulaUrlList
extends ImmutableArrayCollection<EulaUrl>
{
	static {
		new EulaUrlList();
	}

public EulaUrlList()
{
	super(new EulaUrl[0]);
}

public static final EulaUrlList fromOptional(final JsonNode node)
{
	return node != null
			? new EulaUrlList (node.asObject())
			:				null		;
}

public EulaUrlList(EulaUrl[] arr)
{
	super(arr);
}

@Override public JsonObject
toJsonObject() {
	JsonObject	obj		= new JsonObject()		;
	obj.putObjects("urls",this.items);
	return obj;
}

public EulaUrlList(JsonObject obj) {
	super(toEulaUrls(	(JsonObject[])
						obj.map.get("urls")));
}

private static EulaUrl[] toEulaUrls(JsonObject[] attr)
{
	final EulaUrl[]		eula_urls;

	// A missing "urls" array passes null to the parent constructor rather than an empty array.
	if (attr==null)
		eula_urls=null;
	else {
		eula_urls=new EulaUrl[attr.length];
		for (int i=0;i<attr.length;i++) {
			JsonObject	jo		= attr[i];
			eula_urls	[i]		= new EulaUrl(jo);
		}
	}

	return eula_urls;
}

}
