/*
 * EulaUrl holds one EULA entry, read from the "url", "filename" and "hash" keys of a JSON object
 * and written back under the same keys; toString lists all three values.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class EulaUrl
implements Convertible
{

	public final String url;
	public final String filename;
	public final String hash;

public EulaUrl(JsonObject obj)
{
	// A missing key leaves the matching final field null.
	String	url		= (String)obj.map.get("url");
	String	filename= (String)obj.map.get("filename");
	String	hash	= (String)obj.map.get("hash");

	this.url		=url;
	this.filename	=filename;
	this.hash		=hash;
}

public @Override JsonObject
toJsonObject() {
	JsonObject	obj = new JsonObject();

	obj.put("url",url);
	obj.put("filename",filename);
	obj.put("hash",hash);

	return obj;
}

@Override public String toString()
{	return
	new StringBuilder()

	.append("EULAUrl [")

	. append("url=").append (url     )
	. append(", filename=") .append (filename)
	. append(", hash=")     .append (hash    )

	.append("]")

	.toString();						}

}
