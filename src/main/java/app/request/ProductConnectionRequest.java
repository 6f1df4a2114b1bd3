/*
 * Sends a product's neProduct string in a SuggestedPlaceRequest, adding the connection type code
 * when a network type is given, and keeps the product so it can be read back.
 */
package app.request;

import app.json.JsonObject;
import app.model2.NetworkType;
import app.model2.ServiceInfo;
import app.net.transport.Packet;
import app.server.request.SuggestedPlaceRequest;
import game.response.messages.SuggestedPlaceResponse;

public class ProductConnectionRequest extends ApiRequest<SuggestedPlaceResponse> {
    public final ServiceInfo product;

    public ProductConnectionRequest(ServiceInfo product, NetworkType networkType) {
        super(createPacket(product, networkType), SuggestedPlaceResponse.class);

        this.product = product;
    }

    private static Packet createPacket(ServiceInfo product, NetworkType networkType) {
        // product must be non-null, because its neProduct is read before the packet is built.
        String neProduct = product.neProduct;
        SuggestedPlaceRequest packet = new SuggestedPlaceRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put2("ne.product", neProduct);
        // A null network type leaves "connection.type" out completely.
        if (networkType != null) {
            int code = networkType.code;
            attrs.entries.put("connection.type",  code);
        }
        return packet;
    }

    public ServiceInfo getProduct() {
        return product;
    }
}
