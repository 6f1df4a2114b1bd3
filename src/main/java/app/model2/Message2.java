/*
 * Holds a received message (sender, text and timestamp) as a value object. The timestamp travels
 * as epoch milliseconds under "received". equals and hashCode both use all three fields and handle
 * nulls the same way, so equal messages hash alike.
 */
package app.model2;

import app.json.JsonObject;
import app.util.BundleFactory;
import java.util.Date;

/**
 * Representation of a message a user can receive.
 */
public class Message2 implements JsonObject.Convertible {

	public final String sender;
	public final String text;
	public final Date received;

	/**
	 * Parses a message from json.
	 */
	public Message2(JsonObject repr) {
		this.sender = (String) repr.entries.get("sender");
		this.text = (String) repr.entries.get("text");
		// "received" must be present as a Long; unboxing a missing entry throws
		// NullPointerException. Sender and text may be absent.
		this.received = new Date(((Long)repr.entries.get("received")).longValue());
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("sender", sender);
		repr.put2("text", text);
		// getTime gives milliseconds since the epoch, which is the form the constructor reads
		// back.
		repr.entries.put("received", received.getTime());
		return repr;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		else if (obj == null) {
			return false;
		}
		else if (Message2.class != obj.getClass()) {
			// Requires an exact class match, so a subclass is never equal.
			return false;
		}

		Message2 other = (Message2) obj;
		// The JSON constructor either sets received or throws, but the null branches keep equals
		// in line with the null handling in hashCode.
		if (received == null) {
			if (other.received != null) {
				return false;
			}
		} else if (!received.equals(other.received)) {
			return false;
		}

		if (sender == null) {
			if (other.sender != null) {
				return false;
			}
		} else if (!sender.equals(other.sender)) {
			return false;
		}

		if (text == null) {
			if (other.text != null) {
				return false;
			}
		} else if (!text.equals(other.text)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, each adding 0 when null.
		result = prime * result
				+ ((received == null) ? 0 : received.hashCode());
		result = prime * result + ((sender == null) ? 0 : sender.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// The builder comes from BundleFactory, seeded with the opening label; the Date prints
		// through its own toString.
		StringBuilder sb = BundleFactory.builder("MessageInfo [sender=");
		sb.append(sender);
		sb.append(", text=").append(text);
		sb.append(", received=").append(received).append("]");
		return sb.toString();
	}
}
