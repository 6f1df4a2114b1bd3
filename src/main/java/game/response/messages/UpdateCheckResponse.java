/*
 * Update-check response that returns the "text" and "url" String entries, with a toString that
 * prints both.
 */
package game.response.messages;

import app.net.transport.Packet;

public class UpdateCheckResponse extends Packet {

	public UpdateCheckResponse() {
		super(131076);
	}

	public String getText() {
		return (String) getDefaultAttribute().entries.get("text");
	}

	public String getUrl() {
		return (String) getDefaultAttribute().entries.get("url");
	}
	
	/**
	 * Reads the entries directly rather than through getText and getUrl, labelling url as
	 * downloadUrl and text as changeLog.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("UpdateCheckResponse");
		buffer.append("[");
		buffer.append("downloadUrl = ");
		buffer.append((String) getDefaultAttribute().entries.get("url"));
		buffer.append(", ");
		buffer.append("changeLog=");
		buffer.append((String) getDefaultAttribute().entries.get("text"));
		buffer.append("]");
		
		return buffer.toString();
	}
}
