/*
 * Describes a selectable voice, read from JSON and written back under the same keys: id, name,
 * description, locale, an optional icon id, a free flag and an optional nested ServiceInfo.
 */
package app.model2;

import app.json.JsonObject;

public class Voice
	implements JsonObject.Convertible
{
	final public String id;
	final public String name;
	final public String description;
	final public String locale;
	final public Integer iconId;
	final public boolean free;
	final public ServiceInfo servicePackage;
	public Voice( JsonObject json )
	{
		this.id = (String)json.get("id");
		this.name = (String)json.get("name");
		this.description = (String)json.get("description");
		this.locale = (String)json.get("locale");
		this.iconId = (Integer)json.get("icon.id");
		// free is required, since unboxing a missing value throws NullPointerException.
		this.free = (Boolean)json.get("free");
		JsonObject obj = (JsonObject)json.get("service.package");
		// The nested package is parsed only when present. When it is, ServiceInfo's requirement of
		// an "sms" array applies.
		this.servicePackage = obj != null? new ServiceInfo(obj) : null;
	}
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put("id", id );
		out.put("name", name );
		out.put("description", description );
		out.put("locale", locale );
		// "icon.id" is written only when an icon id is set.
		if( this.iconId != null ){
			out.put("icon.id", this.iconId.intValue() );
		}
		out.put("free", free );
		out.putObject("service.package", servicePackage );
		return out;
	}
}
