/*
 * Registration response that returns the "id" and "pass" Strings and a Greeting parsed from
 * "greeting.data".
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Greeting;

public class RegistrationResponse extends Packet {
	
	public RegistrationResponse() {
		super(131073);
	}
	
	/**
	 * There is no null check here; the raw entry is passed straight to Greeting.parse.
	 */
	public Greeting getGreetingData() {
		return Greeting.parse((JsonObject) getDefaultAttribute().entries.get("greeting.data"));
	}

	public String getId() {
		return (String) getDefaultAttribute().entries.get("id");
	}

	public String getPass() {
		return (String) getDefaultAttribute().entries.get("pass");
	}

}
