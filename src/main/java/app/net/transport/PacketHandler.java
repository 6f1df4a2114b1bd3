/*
 * Collects an incoming packet's header and named attributes as session callbacks arrive, then
 * builds a typed packet from registry group 3. onRequest clears the collected attributes and
 * stores the header. onProperty appends one attribute at a time. onOpen creates the packet from
 * what has been collected and, for an ErrorResponse, stores it on the presenter. The class casts
 * itself to NetworkErrorPresenter on every onOpen.
 */
package app.net.transport;

import app.json.JsonObject;
import app.json.OrderedMap;
import app.network.session.NetworkErrorPresenter;
import game.response.messages.ErrorResponse;

public abstract class PacketHandler implements SessionListener, Flags {
    
    public final PacketRegistry registry;
    /**
     * A single map reused for every packet; onRequest empties it, so it holds only the current
     * packet's attributes.
     */
    public final OrderedMap attributes;
    public Packet.PacketHeader header;
    
    public PacketHandler() {
        this.registry = PacketRegistry.forId(0x3);
        this.attributes = new OrderedMap();
    }
    
    @Override
    public void onOpen() {
        // Relies on onRequest having set header; the registry then picks the group by version and
        // the class by packet id.
        Packet response = registry.create(header, this.attributes);
        // The cast runs for every packet, so a subclass that is not a NetworkErrorPresenter makes
        // every onOpen throw ClassCastException.
        NetworkErrorPresenter presenter = (NetworkErrorPresenter) this;
        if (response instanceof ErrorResponse) {
            presenter.error = (ErrorResponse) response;
        }
    }
    
    @Override
    public void onRequest(Packet packet, Packet.PacketHeader header) {
        OrderedMap attributes = this.attributes;
        // Both the dictionary and the ordered values are cleared, so nothing from the previous
        // packet is carried over and the position-0 default starts fresh.
        attributes.dictionary.clear();
        attributes.values.clear();
        this.header = header;
    }
    
    @Override
    public void onClose() {
    }

    @Override
    public void onProperty(String name, JsonObject value) {
        // Adds attributes in arrival order, so the first one received becomes the created packet's
        // default attribute.
        attributes.add(name, value);
    }
    
}
