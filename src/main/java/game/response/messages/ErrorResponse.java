/*
 * Error response whose getters read named entries of the default attribute and wrap object-valued
 * entries in model types.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.AuthTokens;
import app.model2.TitledProviders;

public class ErrorResponse extends Packet {

	public ErrorResponse() {
		super(163841);
	}
	
	public Integer getErrca() {
		return (Integer) getDefaultAttribute().entries.get("errca");
	}
	
	/**
	 * The "errno" entry is unboxed to int, so it must be present as an Integer.
	 */
	public int getErrno() {
		return (Integer) getDefaultAttribute().entries.get("errno");
	}

	public String getLocMsg() {
		return (String) getDefaultAttribute().entries.get("loc.msg");
	}

	public TitledProviders getOrderPrompt() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("order.prompt");
		return json != null ? new TitledProviders(json) : null; 
	}
		
	/**
	 * Unlike getOrderPrompt, this checks whether the key exists rather than whether the value is
	 * null before wrapping it.
	 */
	public AuthTokens getTokenSet() {
		return getDefaultAttribute().entries.containsKey("token.set") ? new AuthTokens((JsonObject) getDefaultAttribute().entries.get("token.set")) : null;
	}

	/**
	 * Returns false when "close" is missing; only a stored true gives true.
	 */
	public boolean isClose() {
		Boolean close = (Boolean) getDefaultAttribute().entries.get("close");
		return close != null && close.booleanValue();
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ErrorResponse [errno=");
		buffer.append(getErrno());
		// errca is printed only when its key exists, while errno, loc.msg and close are always
		// printed.
		if (getDefaultAttribute().entries.containsKey("errca")) {
			buffer.append(", errca=");
			buffer.append(getErrca());
		}
		buffer.append(", loc.msg=");
		buffer.append(getLocMsg());
		buffer.append(", close=");
		buffer.append(isClose());
		buffer.append("]");
		
		return buffer.toString();
	}	
}
