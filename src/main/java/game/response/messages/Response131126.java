/*
 * Passes a new OrderedMap along with its type code to Packet's two-argument constructor.
 */
package game.response.messages;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class Response131126 extends Packet {
    public Response131126() {
        super(131126, new OrderedMap());
    }
}
