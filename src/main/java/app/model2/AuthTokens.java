/*
 * Carries up to three login tokens and converts them to and from a JsonObject. toJsonObject writes
 * only the tokens that are non-null, and the JsonObject constructor reads the same three
 * hyphen-and-dot keys with plain String casts.
 */
package app.model2;

import app.json.JsonObject;

public class AuthTokens implements JsonObject.Convertible {

	public final String tmobileSsoToken;
	public final String playSsoToken;
	public final String authToken;

	/**
	 * Any argument may be null; a null token is left out of the JSON that toJsonObject produces.
	 */
	public AuthTokens(String tmobileSsoToken, String playSsoToken, String authToken) {
		this.tmobileSsoToken = tmobileSsoToken;
		this.playSsoToken = playSsoToken;
		this.authToken = authToken;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();

		if (tmobileSsoToken != null)
			result.put("tmobile-sso.token", tmobileSsoToken);

		if (playSsoToken != null)
			result.put("play-sso.token", playSsoToken);

		if (authToken != null)
			result.put("auth.token", authToken);

		return result;
	}

	public AuthTokens(JsonObject json) {
		tmobileSsoToken = (String) json.values.get("tmobile-sso.token");
		playSsoToken = (String) json.values.get("play-sso.token");
		authToken = (String) json.values.get("auth.token");
	}

}
