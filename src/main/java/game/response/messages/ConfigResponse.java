/*
 * Response packet that returns the "oauth.url" entry of its default attribute as a String.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ConfigResponse extends Packet {

	public ConfigResponse() {
		super(131136);
	}

	public String getOauthUrl() {
		return (String) getDefaultAttribute().entries.get("oauth.url");
	}
}
