/*
 * After super runs, a new empty OrderedMap is passed to attributes.copyFrom.
 */
package game.response.messages;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class Response131082 extends Packet {

	public Response131082() {
		super(131082);
		OrderedMap attributes = new OrderedMap();
		this.attributes.copyFrom(attributes);
	}
    
}
