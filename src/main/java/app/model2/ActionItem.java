/*
 * Reads an action entry from JSON (id, label, a numeric type and an optional action name) and
 * writes the same keys back. The "action" key is left out when no action is set.
 */
package app.model2;

import app.json.JsonObject;

public class ActionItem
	implements JsonObject.Convertible
{
	public enum ActionType
	{
		SHOW_PROFILE, ENABLE_MY_CT;
	}

	public String	id;
	public String	label;
	public int		type;
	public ActionType	action;

	public ActionItem( JsonObject json )
	{
		id = (String)json.get("id");
		label = (String)json.get("label");
		// The value is unboxed, so "type" must be present as an Integer; a null value throws
		// NullPointerException.
		type = (int)json.get("type");
		String actionName = (String)json.get("action");
		// A null name leaves action null. Any other name must match SHOW_PROFILE or ENABLE_MY_CT
		// exactly, or valueOf throws IllegalArgumentException.
		action = actionName == null? null : ActionType.valueOf( actionName );
	}

	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put("id", id);
		out.put("label", label);
		out.put("type", type );
		if( action != null )
		{
			out.put("action", action.name() );
		}
		return out;
	}
}
