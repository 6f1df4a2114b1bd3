/*
 * Packet of type 131088 that exposes the msg string from its default attribute.
 */
package game.response.messages;

import app.net.transport.Packet;

public class MsgResponse extends Packet {

    public MsgResponse() {
        super(131088);
    }

    public String getMsg() {
        return (String) this.getDefaultAttribute().entries.get("msg");
    }

}
