/*
 * Packet of type 131091 that exposes the response.json string from its default attribute.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ResponseJsonResponse extends Packet {

    public ResponseJsonResponse() {
        super(131091);
    }

    public String getResponseJson() {
        return (String) this.getDefaultAttribute().entries.get("response.json");
    }

}
