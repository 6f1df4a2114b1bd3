package game.response.messages;

import app.json.JsonObject;
import app.model2.AlertTypeList;
import app.model2.HashedWrapper;
import app.model2.ItemParser;
import app.model2.MessageSet;
import app.net.transport.Packet;

/**
 * Settings reply: each resource bundle (categories, icons, routes, sounds, warnings ...) arrives as
 * a named attribute of the packet.
 */
public class SettingsResponse extends Packet {
	public SettingsResponse() {
		super(131102);
	}

	/**
	 * Returns null when the "warnings" attribute is absent.
	 */
	public ItemParser getWarningItems() {
		JsonObject json = attributes.dictionary.get("warnings");
		if (json != null) {
			json.reset();
			return new ItemParser(json);
		}
		return null;
	}

	/**
	 * The alert types held by the warnings bundle; null without one.
	 */
	public AlertTypeList getAlertTypes() {
		return (AlertTypeList) HashedWrapper.getObject(getWarningItems());
	}

	/**
	 * The try-or-buy prompt messages of the default attribute; null when it holds none of them.
	 */
	public MessageSet getMessageSet() {
		JsonObject json = getDefaultAttribute();
		if (json.entries.containsKey("html.msg") || json.entries.containsKey("notify.msg") || json.entries.containsKey("vague.msg")) {
			return new MessageSet(json);
		}
		return null;
	}
}
